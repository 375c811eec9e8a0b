/*
 * Moves the app's models between SQLite tables and in-memory lists. Each method opens the database
 * through DatabaseHelper.getDatabase, does its work and closes it, so no call relies on a
 * connection left open by another. Writers take a flag: true inserts each element as a new row,
 * and false updates the row whose key matches the element's id. Readers walk a full-table cursor
 * and turn each row into a model object. getCurrentProject combines three readers into a Project.
 */
package com.zalvitra.meudiaalimentar.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zalvitra.meudiaalimentar.models.Board;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.Item;
import com.zalvitra.meudiaalimentar.models.Piece;
import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.models.lists.ListBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListItem;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;
import com.zalvitra.meudiaalimentar.models.lists.ListUser;

public class AccessDataSource {
    public static final String TAG = "AccessDataSource";

    private DatabaseHelper helper;
    /**
     * Reassigned by every method to a freshly opened database and closed at the end of that
     * method.
     */
    private SQLiteDatabase db;

    public AccessDataSource(Context context) {
        helper = new DatabaseHelper(context);
        // Opens the database once here; each method still reopens it before use because the
        // methods close it when done.
        db = helper.getDatabase();
    }

    /**
     * Only the id column is written for each item; with pInsertFirstTime false, the WHERE clause
     * matches that same id.
     */
    public void insertListItem(boolean pInsertFirstTime, ListItem pListItem) {
        db = helper.getDatabase();

        for(Item item : pListItem) {
            ContentValues values = new ContentValues();
            values.put("id", item.getId());

            if (pInsertFirstTime) {
                db.insert("items", null, values);
            } else {
                db.update("items", values, "id='"+item.getId() + "'", null);
            }
        }
        db.close();
    }

    public void insertListBoard(boolean pInsertFirstTime, ListBoard pListBoard) {
        db = helper.getDatabase();

        for(Board board : pListBoard) {
            ContentValues values = new ContentValues();
            values.put("uid", board.getId());
            values.put("type", board.getType());
            // Dates are stored as text and parsed back with Long.parseLong in getAllBoard.
            values.put("date", String.valueOf(board.getDate()));

            if (pInsertFirstTime) {
                db.insert("_board", null, values);
            } else {
                db.update("_board", values, "uid='"+board.getId() + "'", null);
            }
        }
        db.close();
    }

    public void insertListHomeBoard(boolean pInsertFirstTime, ListHomeBoard pListHomeBoard) {
        db = helper.getDatabase();

        for(HomeBoard homeBoard : pListHomeBoard) {
            ContentValues values = new ContentValues();

            // On a first insert, uid is left to the table; on an update it is written with the
            // same value that the WHERE clause matches.
            if (!pInsertFirstTime) {
                values.put("uid", homeBoard.getId());
            }

            // The flag is stored as the text "true" or "false", and getAllHomeBoard compares
            // against "true".
            values.put("extra", String.valueOf(homeBoard.isExtra()));
            values.put("position", homeBoard.getPosition());
            values.put("type", homeBoard.getType());
            values.put("water", homeBoard.getWater());
            values.put("board_id", homeBoard.getBoardId());
            values.put("piece_id", homeBoard.getPieceId());
            values.put("date", homeBoard.getDate());
            long addedHomeBoard;

            if (pInsertFirstTime) {
                addedHomeBoard = db.insert("_homeboard", null, values);
            } else {
                addedHomeBoard = db.update("_homeboard", values, "uid='"+ homeBoard.getId()+"'", null);
            }

            // Logs the new row id, or -1, after an insert, or the number of rows changed after an
            // update.
            Log.d(TAG, "HomeBoard Added = " + addedHomeBoard);
        }

        db.close();
    }

    public void insertListPiece(boolean pInsertFirstTime, ListPiece pListPiece) {
        db = helper.getDatabase();

        for(Piece piece : pListPiece) {
            ContentValues values = new ContentValues();
            // Pieces write uid on both paths, so a first insert keeps the ids from the given list.
            values.put("uid", piece.getId());
            values.put("name", piece.getName());
            values.put("type", piece.getType());

            if (pInsertFirstTime) {
                db.insert("_piece", null, values);
            } else {
                db.update("_piece", values, "uid='"+piece.getId()+"'", null);
            }

        }
        db.close();
    }

    public void insertListUser(boolean pInsertFirstTime, ListUser pListUser) {
        db = helper.getDatabase();

        for(User user : pListUser) {
            ContentValues values = new ContentValues();

            // As with home-board entries, uid is written only on an update.
            if (!pInsertFirstTime) {
                values.put("uid", user.getId());
            }

            values.put("activity", user.getActivity());
            values.put("birth_date", String.valueOf(user.getBirthDate()));
            values.put("calories", user.getCalories());
            // Height and weight are written as text but read back with getInt in getAllUser.
            values.put("height", String.valueOf(user.getHeight()));
            values.put("weight", String.valueOf(user.getWeight()));
            values.put("sex", user.getSex());
            values.put("time", user.getTime());

            long i;

            if (pInsertFirstTime) {
                i = db.insert("_user", null, values);
                Log.d("TAG", "i " + i);
            } else {
                i = db.update("_user", values, "uid='"+user.getId()+"'", null);
                Log.d("TAG", "i " + i);
            }
        }

        db.close();
    }

    /**
     * Writes one user as insertListUser does and returns the result. When pInsertFirstTime is true
     * this is the new row id, or -1 if the insert failed; otherwise it is the number of rows
     * updated.
     */
    public long insertUser(boolean pInsertFirstTime, User pUser) {
        long i;

        db = helper.getDatabase();
        ContentValues values = new ContentValues();

        if (!pInsertFirstTime) {
            values.put("uid", pUser.getId());
        }

        values.put("activity", pUser.getActivity());
        values.put("birth_date", String.valueOf(pUser.getBirthDate()));
        values.put("calories", pUser.getCalories());
        values.put("height", String.valueOf(pUser.getHeight()));
        values.put("weight", String.valueOf(pUser.getWeight()));
        values.put("sex", pUser.getSex());
        values.put("time", pUser.getTime());

        if (pInsertFirstTime) {
            i = db.insert("_user", null, values);
        } else {
            i = db.update("_user", values, "uid='"+pUser.getId()+"'", null);
        }

        db.close();
        return i;
    }


    public ListItem getAllItem(){
        ListItem tmpListItem = new ListItem();
        db = helper.getDatabase();

        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM items order by id ASC", null) ;
        // On an empty table, moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Item item = new Item();

            // A failing column read is logged, and the item is still added with whatever was set
            // before the failure.
            try{
                item.setId(cursor.getInt(cursor.getColumnIndex("id")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmpListItem.add(item);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return tmpListItem;
    }

    public ListBoard getAllBoard(){
        ListBoard tmpListBoard = new ListBoard();
        db = helper.getDatabase();

        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM _board order by uid ASC", null) ;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Board board = new Board();

            try{
                board.setId(cursor.getInt(cursor.getColumnIndex("uid")));
                // Long.parseLong throws on a null or non-numeric date; that board's type then
                // stays unset, but the board is still added.
                board.setDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("date"))));
                board.setType(cursor.getInt(cursor.getColumnIndex("type")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmpListBoard.add(board);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return tmpListBoard;
    }

    public ListHomeBoard getAllHomeBoard(){
        ListHomeBoard tmpListHomeBoard = new ListHomeBoard();

        db = helper.getDatabase();

        Cursor cursor;
        // Rows come back in uid order, which becomes the order of the returned list.
        cursor = db.rawQuery("SELECT * FROM _homeboard order by uid ASC", null) ;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            HomeBoard homeBoard = new HomeBoard();

            try {
                homeBoard.setId(cursor.getInt(cursor.getColumnIndex("uid")));
                // A null extra column throws here, so the remaining fields of that entry keep
                // their defaults.
                homeBoard.setExtra(cursor.getString(cursor.getColumnIndex("extra")).equals("true"));
                homeBoard.setPosition(cursor.getInt(cursor.getColumnIndex("position")));
                homeBoard.setType(cursor.getInt(cursor.getColumnIndex("type")));
                homeBoard.setWater(cursor.getInt(cursor.getColumnIndex("water")));
                homeBoard.setBoardId(cursor.getInt(cursor.getColumnIndex("board_id")));
                homeBoard.setPieceId(cursor.getInt(cursor.getColumnIndex("piece_id")));
                homeBoard.setDate(cursor.getInt(cursor.getColumnIndex("date")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmpListHomeBoard.add(homeBoard);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return tmpListHomeBoard;
    }

    public ListPiece getAllPiece(){
        ListPiece tmpListPiece = new ListPiece();

        db = helper.getDatabase();

        Cursor cursor;
        cursor = db.rawQuery("SELECT * FROM _piece order by uid ASC", null) ;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            Piece piece = new Piece();

            try{
                piece.setId(cursor.getInt(cursor.getColumnIndex("uid")));
                piece.setName(cursor.getString(cursor.getColumnIndex("name")));
                piece.setType(cursor.getInt(cursor.getColumnIndex("type")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmpListPiece.add(piece);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return tmpListPiece;
    }

    public ListUser getAllUser(){
        ListUser tmpListUser = new ListUser();
        db = helper.getDatabase();

        Cursor cursor;
        // Rows are ordered by uid descending, so the newest user comes first; getCurrentProject
        // relies on this to pick the highest uid.
        cursor = db.rawQuery("SELECT * FROM _user order by uid DESC", null) ;
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            User user = new User();

            try{
                user.setId(cursor.getInt(cursor.getColumnIndex("uid")));
                user.setActivity(cursor.getInt(cursor.getColumnIndex("activity")));
                // Fields after a failed birth date parse stay unset, but the user is still listed.
                user.setBirthDate(Long.parseLong(cursor.getString(cursor.getColumnIndex("birth_date"))));
                user.setCalories(cursor.getInt(cursor.getColumnIndex("calories")));
                user.setHeight(cursor.getInt(cursor.getColumnIndex("height")));
                user.setWeight(cursor.getInt(cursor.getColumnIndex("weight")));
                user.setSex(cursor.getInt(cursor.getColumnIndex("sex")));
                user.setTime(cursor.getString(cursor.getColumnIndex("time")));
            } catch (Exception e) {
                e.printStackTrace();
            }

            tmpListUser.add(user);
            cursor.moveToNext();
        }

        cursor.close();
        db.close();

        return tmpListUser;
    }

    /**
     * Builds a Project from all home-board entries, all boards and the user with the highest uid;
     * the user is left unset when the table is empty. Each getter opens and closes the database on
     * its own.
     */
    public Project getCurrentProject() {

        Project tmpProject = new Project();

        tmpProject.setListHomeBoard(getAllHomeBoard());
        tmpProject.setListBoard(getAllBoard());

        ListUser listUser = new ListUser();
        listUser.addAll(getAllUser());
        if (listUser.size() > 0) {
            tmpProject.setUser(listUser.get(0));
        }

        return tmpProject;
    }

    /**
     * Deletes rows of pTableName whose pPropertyName is (pIn true) or is not (pIn false) among
     * pIds. For example, ids {3, 7, 9} with pIn false run DELETE FROM t WHERE col NOT IN (3, 7,
     * 9).
     */
    public void deleteDataWhereIds(boolean pIn, String pTableName, String pPropertyName, int[] pIds) {
        db = helper.getDatabase();

        StringBuilder values = new StringBuilder();
        for (int idInt : pIds) {
            // A separator goes before every id except the first.
            values.append(values.length() == 0 ? "" : ", ").append(idInt);
        }
        // Table and column names are joined into the SQL text as given; only the ids go through
        // the %s placeholder.
        db.execSQL(String.format("DELETE FROM " + pTableName + " WHERE " + pPropertyName + (pIn ? " " : " NOT ") +"IN (%s)", values));
        db.close();
    }

    public void close() {
        helper.close();
    }
}
