/*
 * Keeps a list of HomeBoard objects plus seven indexes over them: one by id and six that group
 * entries by date, type, piece id, position, extra flag and board id. add files a single entry
 * into every index, while addAll and organizeInMap rebuild all indexes from the list contents in
 * list order. clear empties the indexes and the list together. The getters read the indexes, so
 * each lookup costs one hash access instead of a scan.
 */
package com.zalvitra.meudiaalimentar.models.lists;

import com.zalvitra.meudiaalimentar.models.HomeBoard;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListHomeBoard extends ArrayList<HomeBoard> {
    /**
     * Maps id to entry; when ids repeat, the first entry keeps the slot while the grouped maps
     * still list every duplicate.
     */
    HashMap<Integer, HomeBoard> homeBoardMapped = new HashMap<>();
    /**
     * Maps a date to every entry with that date, in insertion order; getListHomeBoardByDate and
     * getListHomeBoardMappedByDay hand out these same list objects.
     */
    HashMap<Integer, ArrayList<HomeBoard>> homeBoardMappedByDate = new HashMap<>();
    HashMap<Integer, ArrayList<HomeBoard>> homeBoardMappedByPieceType = new HashMap<>();
    HashMap<Integer, ArrayList<HomeBoard>> homeBoardMappedByPieceId = new HashMap<>();
    HashMap<Integer, ArrayList<HomeBoard>> homeBoardMappedByOrder = new HashMap<>();
    /**
     * Keyed by isExtra, so it holds at most two groups, true and false.
     */
    HashMap<Boolean, ArrayList<HomeBoard>> homeBoardMappedByExcess = new HashMap<>();
    HashMap<Integer, ArrayList<HomeBoard>> homeBoardMappedByBoardId = new HashMap<>();

    /**
     * Rebuilds every index from scratch; the clears come first so entries already indexed are not
     * appended twice to the grouped lists. Iterating by index keeps the grouped lists in list
     * order.
     */
    public void organizeInMap(){
        this.homeBoardMapped.clear();
        this.homeBoardMappedByDate.clear();
        this.homeBoardMappedByPieceType.clear();
        this.homeBoardMappedByPieceId.clear();
        this.homeBoardMappedByOrder.clear();
        this.homeBoardMappedByExcess.clear();
        this.homeBoardMappedByBoardId.clear();

        for (int i = 0; i < this.size(); i ++) {
            HomeBoard homeBoard = this.get(i);

            int key = homeBoard.getId();
            if (homeBoardMapped.get(key) == null)
                homeBoardMapped.put(key, homeBoard);

            // Each grouped index follows the same pattern: create an empty list the first time a
            // key appears, then append, so any key present in a map has a list with at least one
            // entry.
            int keyDay = homeBoard.getDate();
            if (homeBoardMappedByDate.get(keyDay) == null)
                homeBoardMappedByDate.put(keyDay, new ArrayList<HomeBoard>());
            homeBoardMappedByDate.get(keyDay).add(homeBoard);

            int keyPieceType = homeBoard.getType();
            if (homeBoardMappedByPieceType.get(keyPieceType) == null)
                homeBoardMappedByPieceType.put(keyPieceType, new ArrayList<HomeBoard>());
            homeBoardMappedByPieceType.get(keyPieceType).add(homeBoard);

            int keyPieceId = homeBoard.getPieceId();
            if (homeBoardMappedByPieceId.get(keyPieceId) == null)
                homeBoardMappedByPieceId.put(keyPieceId, new ArrayList<HomeBoard>());
            homeBoardMappedByPieceId.get(keyPieceId).add(homeBoard);

            int keyOrder = homeBoard.getPosition();
            if (homeBoardMappedByOrder.get(keyOrder) == null)
                homeBoardMappedByOrder.put(keyOrder, new ArrayList<HomeBoard>());
            homeBoardMappedByOrder.get(keyOrder).add(homeBoard);

            boolean keyExcess = homeBoard.isExtra();
            if (homeBoardMappedByExcess.get(keyExcess) == null)
                homeBoardMappedByExcess.put(keyExcess, new ArrayList<HomeBoard>());
            homeBoardMappedByExcess.get(keyExcess).add(homeBoard);

            int keyBoardId = homeBoard.getBoardId();
            if (homeBoardMappedByBoardId.get(keyBoardId) == null)
                homeBoardMappedByBoardId.put(keyBoardId, new ArrayList<HomeBoard>());
            homeBoardMappedByBoardId.get(keyBoardId).add(homeBoard);
        }
    }

    @Override
    public boolean add(HomeBoard object) {
        // Indexes are updated before super.add; a null argument throws NullPointerException at
        // getId before any map or the list changes.
        int key = object.getId();
        if (homeBoardMapped.get(key) == null)
            homeBoardMapped.put(key, object);

        int keyDay = object.getDate();
        if (homeBoardMappedByDate.get(keyDay) == null)
            homeBoardMappedByDate.put(keyDay, new ArrayList<HomeBoard>());
        homeBoardMappedByDate.get(keyDay).add(object);

        int keyPieceType = object.getType();
        if (homeBoardMappedByPieceType.get(keyPieceType) == null)
            homeBoardMappedByPieceType.put(keyPieceType, new ArrayList<HomeBoard>());
        homeBoardMappedByPieceType.get(keyPieceType).add(object);

        int keyPieceId = object.getPieceId();
        if (homeBoardMappedByPieceId.get(keyPieceId) == null)
            homeBoardMappedByPieceId.put(keyPieceId, new ArrayList<HomeBoard>());
        homeBoardMappedByPieceId.get(keyPieceId).add(object);

        int keyOrder = object.getPosition();
        if (homeBoardMappedByOrder.get(keyOrder) == null)
            homeBoardMappedByOrder.put(keyOrder, new ArrayList<HomeBoard>());
        homeBoardMappedByOrder.get(keyOrder).add(object);

        boolean keyExcess = object.isExtra();
        if (homeBoardMappedByExcess.get(keyExcess) == null)
            homeBoardMappedByExcess.put(keyExcess, new ArrayList<HomeBoard>());
        homeBoardMappedByExcess.get(keyExcess).add(object);

        int keyBoardId = object.getBoardId();
        if (homeBoardMappedByBoardId.get(keyBoardId) == null)
            homeBoardMappedByBoardId.put(keyBoardId, new ArrayList<HomeBoard>());
        homeBoardMappedByBoardId.get(keyBoardId).add(object);

        // ArrayList.add always returns true.
        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends HomeBoard> collection) {
        // The list grows first so organizeInMap sees the new entries; this rebuild replaces
        // per-item indexing, so adding three entries to a list of ten reindexes all thirteen.
        boolean wasAdded = super.addAll(collection);
        organizeInMap();
        return wasAdded;
    }

    @Override
    public void clear() {
        this.homeBoardMapped.clear();
        this.homeBoardMappedByDate.clear();
        this.homeBoardMappedByPieceType.clear();
        this.homeBoardMappedByPieceId.clear();
        this.homeBoardMappedByOrder.clear();
        this.homeBoardMappedByExcess.clear();
        this.homeBoardMappedByBoardId.clear();
        super.clear();
    }

    public HomeBoard getHomeBoardById(int id){
        return this.homeBoardMapped.get(id) != null ? this.homeBoardMapped.get(id) : null;
    }

    /**
     * Returns the indexed list itself, not a copy, so adding to or removing from it changes what
     * later calls see; a missing date gives a fresh empty list that is not stored.
     */
    public ArrayList<HomeBoard> getListHomeBoardByDate(int date){
        return this.homeBoardMappedByDate.get(date) != null ? this.homeBoardMappedByDate.get(date) : new ArrayList<HomeBoard>();
    }

    public ArrayList<HomeBoard> getListHomeBoardByPieceType(int pieceType){
        return this.homeBoardMappedByPieceType.get(pieceType) != null ? this.homeBoardMappedByPieceType.get(pieceType) : new ArrayList<HomeBoard>();
    }

    public ArrayList<HomeBoard> getListHomeBoardByPieceId(int pieceId){
        return this.homeBoardMappedByPieceId.get(pieceId) != null ? this.homeBoardMappedByPieceId.get(pieceId) : new ArrayList<HomeBoard>();
    }

    public ArrayList<HomeBoard> getListHomeBoardByOrder(int order){
        return this.homeBoardMappedByOrder.get(order) != null ? this.homeBoardMappedByOrder.get(order) : new ArrayList<HomeBoard>();
    }

    public ArrayList<HomeBoard> getListHomeBoardByBoardId(int boardId){
        return this.homeBoardMappedByBoardId.get(boardId) != null ? this.homeBoardMappedByBoardId.get(boardId) : new ArrayList<HomeBoard>();
    }

    /**
     * false selects entries where isExtra is false; the same live-list and fresh-empty-list rules
     * hold for every grouped getter here.
     */
    public ArrayList<HomeBoard> getListHomeBoardByExcess(boolean excess){
        return this.homeBoardMappedByExcess.get(excess) != null ? this.homeBoardMappedByExcess.get(excess) : new ArrayList<HomeBoard>();
    }

    /**
     * Exposes the date index map itself; the lists inside it are the ones this class appends to.
     */
    public HashMap<Integer, ArrayList<HomeBoard>> getListHomeBoardMappedByDay(){
        return this.homeBoardMappedByDate;
    }
}
