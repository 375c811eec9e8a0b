package com.zalvitra.meudiaalimentar.models;

import com.zalvitra.meudiaalimentar.models.lists.ListBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;

/**
 * Holds one user's state: the user, the piece and board lists, and the board schema id together
 * with the setup array derived from it. The three lists are created once and never replaced; their
 * setters copy contents into them, and leave a list handed back to its own setter as it is.
 */
public class Project {

    User mUser;
    ListPiece mListPiece;
    ListHomeBoard mListHomeBoard;
    ListBoard mListBoard;
    int mBoardSchemaId;
    int[] mBoardSetup;


    /**
     * mBoardSchemaId starts at 0 and mBoardSetup stays null until a schema id or a user is set.
     */
    public Project(){
        mUser = null;
        mListPiece = new ListPiece();
        mListHomeBoard = new ListHomeBoard();
        mListBoard = new ListBoard();
    }

    public User getUser() {
        return mUser;
    }

    public void setUser(User user) {
        mUser = user;
        // key to collect boardSchema based on the user's energy needs
        int schema = EnergyNeeds.calcEnergyNeeds(user);
        setBoardSchemaId(schema);
    }

    public ListPiece getListPiece() {
        return mListPiece;
    }

    public void setListPiece(ListPiece listPiece) {
        if (listPiece == this.mListPiece) {
            return;
        }
        this.mListPiece.clear();
        this.mListPiece.addAll(listPiece);
    }

    public ListHomeBoard getListHomeBoard() {
        return mListHomeBoard;
    }

    public void setListHomeBoard(ListHomeBoard listHomeBoard) {
        if (listHomeBoard == this.mListHomeBoard) {
            return;
        }
        this.mListHomeBoard.clear();
        this.mListHomeBoard.addAll(listHomeBoard);
    }

    public ListBoard getListBoard() {
        return mListBoard;
    }

    public void setListBoard(ListBoard listBoard) {
        if (listBoard == this.mListBoard) {
            return;
        }
        this.mListBoard.clear();
        this.mListBoard.addAll(listBoard);
    }

    public int[] getBoardSetup() {
        return mBoardSetup;
    }

    public void setBoardSetup(int[] boardSetup) {
        // The array reference is stored as given, so later changes to the caller's array show up
        // here.
        mBoardSetup = boardSetup;
    }

    public int getBoardSchemaId() {
        return mBoardSchemaId;
    }

    public void setBoardSchemaId(int boardSchemaId) {
        mBoardSchemaId = boardSchemaId;
        setBoardSetup(BoardSetup.getBoardSetup(mBoardSchemaId));
    }

    /**
     * The schema id is copied first. If a user is present, setUser then recomputes it from that
     * user, so the user-derived schema wins over the copied id.
     */
    public void setData(Project project) {
        setBoardSchemaId(project.getBoardSchemaId());
        if (project.getUser() != null) {
            setUser(project.getUser());
        }
        if (project.getListPiece() != null) {
            setListPiece(project.getListPiece());
        }
        if (project.getListHomeBoard() != null) {
            setListHomeBoard(project.getListHomeBoard());
        }
        if (project.getListBoard() != null) {
            setListBoard(project.getListBoard());
        }
    }
}
