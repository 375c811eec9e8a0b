/*
 * Keeps a list of Board objects together with an id index, so a board can be found by id without a
 * scan. add indexes one board at a time, addAll rebuilds the index from the whole list, and clear
 * empties both.
 */
package com.zalvitra.meudiaalimentar.models.lists;

import com.zalvitra.meudiaalimentar.models.Board;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListBoard extends ArrayList<Board> {
    /**
     * Maps id to board; when ids repeat, the first board added keeps the slot while the list holds
     * both.
     */
    HashMap<Integer, Board> boardMapped = new HashMap<>();

    public void organizeInMap(){
        boardMapped.clear();

        for (int i = 0; i < this.size(); i ++) {
            Board board = this.get(i);
            int key = board.getId();

            // Only the first board seen for an id is indexed, which matches what add keeps.
            if (boardMapped.get(key) == null)
                boardMapped.put(key, board);
        }
    }

    @Override
    public boolean add(Board object) {
        int key = object.getId();

        if (boardMapped.get(key) == null)
            boardMapped.put(key, object);

        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends Board> collection) {
        boolean wasAdded = super.addAll(collection);
        organizeInMap();
        return wasAdded;
    }

    @Override
    public void clear() {
        this.boardMapped.clear();
        super.clear();
    }

    public Board getBoardById(int id){
        return this.boardMapped.get(id) != null ? this.boardMapped.get(id) : null;
    }
}
