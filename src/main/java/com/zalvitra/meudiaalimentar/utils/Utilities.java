package com.zalvitra.meudiaalimentar.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class Utilities {

    private static final long DAY_IN_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Number of the local calendar day since 01/01/1970, so consecutive days differ by one.
     */
    public static long getDayAsId(Calendar calendar) {
        // Adding the zone and daylight offsets counts from local midnight: 23:30 in UTC-3 is
        // already the next day in UTC, but the id stays on the local day.
        long localMillis = calendar.getTimeInMillis()
                + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        return localMillis / DAY_IN_MILLIS;
    }

    /**
     * Age in whole calendar years: one less while this year's birthday is still ahead. A future
     * birth date gives a negative age.
     */
    public static long getAgeInYears(Calendar birthDate) {
        Calendar today = Calendar.getInstance();
        long years = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);
        // Moving today back by the year difference lets before() weigh month, day and time: born
        // in June and asked in March thirty years on gives 30, then 29.
        today.add(Calendar.YEAR, (int) -years);
        if (today.before(birthDate)) {
            years--;
        }
        return years;
    }

    public static String getDayIdAsDateString(int dayId) {
        return formatDayId(dayId, "dd/MM/yyyy");
    }

    public static String getDayIdAsWeekday(int dayId) {
        return formatDayId(dayId, "EEEE");
    }

    private static String formatDayId(int dayId, String pattern) {
        // The day id counts local days, so it is read back as a UTC date.
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale("pt", "BR"));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // DAY_IN_MILLIS is a long, so the product is a long and large ids do not overflow an int.
        return format.format(dayId * DAY_IN_MILLIS);
    }

    public static String formatHour(int hourOfDay, int minute) {
        // Locale.US keeps ASCII digits on any device; 7 and 5 give "07:05".
        return String.format(Locale.US, "%02d:%02d", hourOfDay, minute);
    }

    public static void saveBooleanOnPreferences(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean retrieveBooleanFromPreferences(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(AppData.PREF_USER, Context.MODE_PRIVATE);
    }
}
