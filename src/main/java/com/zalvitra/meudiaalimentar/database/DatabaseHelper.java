/*
 * Defines the SQLite schema that the rest of the app reads and writes through the TableData
 * constants. SQLiteOpenHelper opens the database file and calls onCreate only when that file does
 * not exist yet. That keeps the table creation to a single pass per install. Column names come
 * from TableData, so the schema and every query built from the same constants stay in step.
 * Callers reach the open database through getDatabase.
 */
package com.zalvitra.meudiaalimentar.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens TableData.DBNAME and creates its five tables on first use.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper compares this number with the one stored in the file, and calls onUpgrade
     * when the stored one is lower.
     */
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, TableData.DBNAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only the user and home board keys are AUTOINCREMENT; DataTest shows piece, board and
        // item rows keeping the ids the caller set on them.
        db.execSQL("CREATE TABLE " + TableData.M_USER + " ("
                + TableData.M_USER__ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TableData.M_USER__ACTIVITY + " INTEGER, "
                + TableData.M_USER__BIRTH_DATE + " TEXT, "
                + TableData.M_USER__CALORIES + " INTEGER, "
                + TableData.M_USER__HEIGHT + " INTEGER, "
                + TableData.M_USER__WEIGHT + " INTEGER, "
                + TableData.M_USER__SEX + " INTEGER, "
                + TableData.M_USER__TIME + " TEXT)");
        db.execSQL("CREATE TABLE " + TableData.M_PIECE + " ("
                + TableData.M_PIECE__ID + " INTEGER PRIMARY KEY, "
                + TableData.M_PIECE__NAME + " TEXT, "
                + TableData.M_PIECE__TYPE + " INTEGER)");
        // The date column holds the day id as an INTEGER, the number Utilities.getDayAsId returns.
        db.execSQL("CREATE TABLE " + TableData.M_HOMEBOARD + " ("
                + TableData.M_HOMEBOARD__ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TableData.M_HOMEBOARD__EXTRA + " TEXT, "
                + TableData.M_HOMEBOARD__POSITION + " INTEGER, "
                + TableData.M_HOMEBOARD__TYPE + " INTEGER, "
                + TableData.M_HOMEBOARD__WATER + " INTEGER, "
                + TableData.M_HOMEBOARD__BOARD_ID + " INTEGER, "
                + TableData.M_HOMEBOARD__PIECE_ID + " INTEGER, "
                + TableData.M_HOMEBOARD__DATE + " INTEGER)");
        db.execSQL("CREATE TABLE " + TableData.M_BOARD + " ("
                + TableData.M_BOARD__ID + " INTEGER PRIMARY KEY, "
                + TableData.M_BOARD__TYPE + " INTEGER, "
                + TableData.M_BOARD__DATE + " TEXT)");
        db.execSQL("CREATE TABLE " + TableData.M_ITEM + " ("
                + TableData.M_ITEM__ID + " INTEGER PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * SQLiteOpenHelper caches the writable handle, so repeated calls share one connection until it
     * is closed.
     */
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }
}
