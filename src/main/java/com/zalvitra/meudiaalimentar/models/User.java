package com.zalvitra.meudiaalimentar.models;

import java.io.Serializable;

/**
 * The user's profile. Sex and activity start at -1, meaning not chosen yet; birthDate is in
 * milliseconds, height in centimetres, weight in kilograms and time ("HH:mm") is when the day
 * starts.
 */
public class User implements Serializable {

    int id;
    /**
     * -1 rather than 0, since 0 is itself a choice: sex 0 is man and activity 3 very active.
     */
    int activity = -1;
    /**
     * Stays 0 until set, which getAgeInYears would read as a birth in 1970.
     */
    long birthDate;
    int calories;
    int height;
    int weight;
    int sex = -1;
    String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    public long getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(long birthDate) {
        this.birthDate = birthDate;
    }

    public int getCalories() {
        return calories;
    }

    public void setCalories(int calories) {
        this.calories = calories;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
