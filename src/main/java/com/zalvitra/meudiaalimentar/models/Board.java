/*
 * Holds one board row's id, type and long date, which AccessDataSource writes and reads back by
 * id.
 */
package com.zalvitra.meudiaalimentar.models;

public class Board {

    int id;
    int type;
    long date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
