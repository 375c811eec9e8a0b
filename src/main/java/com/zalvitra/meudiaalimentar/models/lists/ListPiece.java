/*
 * Holds a list of Piece objects with two indexes, one by id and one grouping pieces by type. add
 * files one piece into both, addAll rebuilds them from the whole list in order, and clear empties
 * the indexes and the list.
 */
package com.zalvitra.meudiaalimentar.models.lists;

import com.zalvitra.meudiaalimentar.models.Piece;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class ListPiece extends ArrayList<Piece> {
    HashMap<Integer, Piece> pieceMapped = new HashMap<>();
    /**
     * Maps a type to its pieces in list order; a type appears here only once it has at least one
     * piece.
     */
    HashMap<Integer, ArrayList<Piece>> pieceMappedByType = new HashMap<>();

    public void organizeInMap(){
        this.pieceMapped.clear();
        this.pieceMappedByType.clear();

        for (int i = 0; i < this.size(); i ++) {
            Piece piece = this.get(i);

            int key = piece.getId();
            if (pieceMapped.get(key) == null)
                pieceMapped.put(key, piece);

            // The list for a type is created the first time that type is seen, then the piece is
            // appended.
            int keyType = piece.getType();
            if (pieceMappedByType.get(keyType) == null)
                pieceMappedByType.put(keyType, new ArrayList<Piece>());
            pieceMappedByType.get(keyType).add(piece);
        }
    }

    @Override
    public boolean add(Piece object) {
        int key = object.getId();

        if (pieceMapped.get(key) == null)
            pieceMapped.put(key, object);

        int keyType = object.getType();
        if (pieceMappedByType.get(keyType) == null)
            pieceMappedByType.put(keyType, new ArrayList<Piece>());
        pieceMappedByType.get(keyType).add(object);

        return super.add(object);
    }

    @Override
    public boolean addAll(Collection<? extends Piece> collection) {
        boolean wasAdded = super.addAll(collection);
        organizeInMap();
        return wasAdded;
    }

    @Override
    public void clear() {
        this.pieceMapped.clear();
        this.pieceMappedByType.clear();
        super.clear();
    }

    public Piece getPieceById(int id){
        return this.pieceMapped.get(id) != null ? this.pieceMapped.get(id) : null;
    }

    public ArrayList<Piece> getListPieceByType(int type){
        // Returns the stored list itself, so edits by the caller change the index; an unknown type
        // gets a new empty list that is not kept.
        return this.pieceMappedByType.get(type) != null ? this.pieceMappedByType.get(type) : new ArrayList<Piece>();
    }

}
