package com.zalvitra.meudiaalimentar.models;

import java.io.Serializable;

/**
 * A piece placed on a day's board. date is the day id, position the grid slot, and extra marks a
 * piece placed past the board's slots. The natural order is by position.
 */
public class HomeBoard implements Serializable, Comparable<HomeBoard> {

    int id;
    boolean extra;
    int position;
    int type;
    int water;
    int boardId;
    int pieceId;
    /**
     * The day id is kept as an int, so a long from Utilities.getDayAsId must be cast down.
     */
    int date;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isExtra() {
        return extra;
    }

    public void setExtra(boolean extra) {
        this.extra = extra;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public int getBoardId() {
        return boardId;
    }

    public void setBoardId(int boardId) {
        this.boardId = boardId;
    }

    public int getPieceId() {
        return pieceId;
    }

    public void setPieceId(int pieceId) {
        this.pieceId = pieceId;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    @Override
    public int compareTo(HomeBoard another) {
        // Equal positions compare as 0, and Collections.sort leaves such entries in their existing
        // order.
        return position < another.position ? -1 : (position == another.position ? 0 : 1);
    }
}
