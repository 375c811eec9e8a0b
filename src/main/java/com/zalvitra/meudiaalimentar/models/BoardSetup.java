/*
 * Holds four fixed board layouts and picks one by a board type number. Each layout is an array of
 * PieceType codes, one code per slot. getBoardSetup maps the type to its array, and any
 * unrecognised number falls back to layout 1. getTotalSlotsFor counts how many slots of one piece
 * type a layout holds. EnergyNeeds.calcEnergyNeeds produces the board type from an energy
 * estimate, so a higher estimate selects a layout with more MUSTARD slots.
 */
package com.zalvitra.meudiaalimentar.models;

public class BoardSetup {

    /**
     * calcEnergyNeeds returns type 1 for estimates up to 1900 and for any estimate that is zero or
     * negative. Type 2 covers 1900 to under 2100, type 3 covers 2100 to under 2300, and type 4
     * covers 2300 or more.
     */
    public static final int BOARD_TYPE_1 = 1;
    public static final int BOARD_TYPE_2 = 2;
    public static final int BOARD_TYPE_3 = 3;
    public static final int BOARD_TYPE_4 = 4;

    /**
     * Twenty slots, with five MUSTARD slots; slot 17 is the only DISABLE slot.
     */
    public static final int[] BOARD_SETUP_1 = new int[]
            {
                PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_PURPLE,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_YELLOW,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_BROWN,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_WATER,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_RED,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_DISABLE,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE
            };

    /**
     * Same twenty slots as layout 1 except slot 17, which is MUSTARD here, giving six MUSTARD
     * slots and no DISABLE slot.
     */
    public static final int[] BOARD_SETUP_2 = new int[]
            {
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_PURPLE,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_YELLOW,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_BROWN,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_WATER,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_RED,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE
            };

    /**
     * Layout 2 followed by four more slots, for twenty-four in all: one MUSTARD and three DISABLE,
     * so seven MUSTARD slots.
     */
    public static final int[] BOARD_SETUP_3 = new int[]
            {
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_PURPLE,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_YELLOW,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_BROWN,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_WATER,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_RED,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DISABLE, // Option not need
                    PieceType.PIECE_TYPE_DISABLE, // Option not need
                    PieceType.PIECE_TYPE_DISABLE  // Option not need
            };

    /**
     * Layout 2 followed by MUSTARD, MUSTARD, DISABLE, DISABLE, for twenty-four slots with eight
     * MUSTARD and two DISABLE.
     */
    public static final int[] BOARD_SETUP_4 = new int[]
            {
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_PURPLE,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_YELLOW,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_BROWN,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_WATER,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_RED,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_LIGHT_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DARK_GREEN,
                    PieceType.PIECE_TYPE_DARK_BLUE,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_MUSTARD,
                    PieceType.PIECE_TYPE_DISABLE, // Option not need
                    PieceType.PIECE_TYPE_DISABLE  // Option not need
            };

    /**
     * Returns the array object held in the matching field, so a caller that writes into it changes
     * that layout for every later lookup.
     */
    public static int[] getBoardSetup(int type)
    {
        int[] board;

        switch (type)
        {
            // The default shares the type 1 branch, so 0, 5 or a negative number all yield layout
            // 1 rather than null.
            case BOARD_TYPE_1:
            default:
                board = BOARD_SETUP_1;
                break;
            case BOARD_TYPE_2:
                board = BOARD_SETUP_2;
                break;
            case BOARD_TYPE_3:
                board = BOARD_SETUP_3;
                break;
            case BOARD_TYPE_4:
                board = BOARD_SETUP_4;
                break;
        }

        return board;
    }

    /**
     * Counts slots by a linear scan that compares each entry with the piece code. An empty board
     * gives 0, and a null board throws NullPointerException at board.length.
     */
    public static int getTotalSlotsFor(int[] board, int type)
    {
        int count = 0;

        for (int i = 0; i < board.length; i++)
        {
            // Every occurrence is counted, so repeated codes add up; for example, DARK_BLUE sits
            // at slots 0, 16 and 19 of each layout, giving 3.
            if (board[i] == type)
                count++;
        }

        return count;
    }
    /**
     * Takes a board type rather than an array and resolves it through getBoardSetup, so an unknown
     * type is counted against layout 1. For example, (3, PIECE_TYPE_MUSTARD) returns 7, while (1,
     * PIECE_TYPE_MUSTARD) returns 5.
     */
    public static int getTotalSlotsFor(int type, int pieceType)
    {
        int[] board;
        board = getBoardSetup(type);

        return getTotalSlotsFor(board, pieceType);
    }
}
