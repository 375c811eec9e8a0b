package com.zalvitra.meudiaalimentar.models;

/**
 * A food piece as read from piece.json. The natural order is by name.
 */
public class Piece implements Comparable<Piece> {

    int id;
    String name;
    int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int compareTo(Piece another) {
        // A null name throws here, so every piece needs a name before sorting; upper case sorts
        // before lower case.
        return name.compareTo(another.name);
    }
}
