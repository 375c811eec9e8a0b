/*
 * Holds only the id of an item row.
 */
package com.zalvitra.meudiaalimentar.models;

public class Item {

    int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
