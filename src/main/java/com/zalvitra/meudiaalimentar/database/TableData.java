/*
 * Holds the SQLite database file name and directory plus the table and column names, kept as
 * constants so code that builds queries can use one spelling for each.
 */
package com.zalvitra.meudiaalimentar.database;

public class TableData {

    public static final String DBNAME = "database_myday.sqlite";
    /**
     * A fixed absolute directory containing the app's package name rather than a path taken from a
     * Context, so it only matches while the package keeps that name.
     */
    public static final String DBPATH = "/data/data/com.zalvitra.meudiaalimentar/databases/";

    /**
     * Each table constant is followed by its columns, named as the table constant, a double
     * underscore, then the column.
     */
    public static final String M_USER = "_user";
    /**
     * The _user, _piece, _homeboard and _board tables all use a key column called uid, so the same
     * text appears under several constants.
     */
    public final static String M_USER__ID = "uid";
    public final static String M_USER__BIRTH_DATE = "birth_date";
    public final static String M_USER__ACTIVITY = "activity";
    public final static String M_USER__TIME = "time";
    public final static String M_USER__HEIGHT = "height";
    public final static String M_USER__WEIGHT = "weight";
    public final static String M_USER__SEX = "sex";
    public final static String M_USER__CALORIES = "calories";

    public static final String M_PIECE = "_piece";
    public final static String M_PIECE__ID = "uid";
    public final static String M_PIECE__HEALTHY = "healthy";
    public final static String M_PIECE__TYPE = "type";
    public final static String M_PIECE__NAME = "name";

    public static final String M_HOMEBOARD = "_homeboard";
    public final static String M_HOMEBOARD__ID = "uid";
    public final static String M_HOMEBOARD__BOARD_ID = "board_id";
    public final static String M_HOMEBOARD__TYPE = "type";
    public final static String M_HOMEBOARD__PIECE_ID = "piece_id";
    public final static String M_HOMEBOARD__POSITION = "position";
    public final static String M_HOMEBOARD__DATE = "date";
    public final static String M_HOMEBOARD__EXTRA = "extra";
    public final static String M_HOMEBOARD__WATER = "water";

    public static final String M_BOARD = "_board";
    public final static String M_BOARD__ID = "uid";
    public final static String M_BOARD__TYPE = "type";
    public final static String M_BOARD__DATE = "date";

    /**
     * Unlike the other tables, this name has no leading underscore and its key column is id rather
     * than uid.
     */
    public static final String M_ITEM = "items";
    public final static String M_ITEM__ID = "id";
    public final static String M_ITEM__UPDATED_AT = "int_updated_at";

}
