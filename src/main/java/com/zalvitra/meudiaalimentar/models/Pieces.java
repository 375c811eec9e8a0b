/*
 * Maps each of 139 piece constants to two drawable resource ids: a normal image and an "applied"
 * image. convertText2Piece turns a text name such as "piece-12" into its constant, and callers
 * then read the two images through the getters. getWaterVolume is a separate lookup keyed by a
 * plain int. The image ids sit in mutable fields on the enum constants, so the setters change
 * state that every part of the app shares.
 */
package com.zalvitra.meudiaalimentar.models;

import com.zalvitra.meudiaalimentar.R;

/**
 * The constant names run PIECE_1 to PIECE_139 with no gaps, and convertText2Piece depends on that
 * pattern: it finds a constant only by its exact name, so a renamed constant can no longer be
 * reached from text.
 */
public enum Pieces {

        /**
         * Constructor arguments go in order (normal image, applied image). For example, PIECE_1
         * pairs R.drawable.piece_1 with R.drawable.piece_applied_1, and getPiece and
         * getPieceApplied return them in that order.
         */
        PIECE_1(R.drawable.piece_1,R.drawable.piece_applied_1),
        PIECE_2(R.drawable.piece_2,R.drawable.piece_applied_2),
        PIECE_3(R.drawable.piece_3,R.drawable.piece_applied_3),
        PIECE_4(R.drawable.piece_4,R.drawable.piece_applied_4),
        PIECE_5(R.drawable.piece_5,R.drawable.piece_applied_5),
        PIECE_6(R.drawable.piece_6,R.drawable.piece_applied_6),
        PIECE_7(R.drawable.piece_7,R.drawable.piece_applied_7),
        PIECE_8(R.drawable.piece_8,R.drawable.piece_applied_8),
        PIECE_9(R.drawable.piece_9,R.drawable.piece_applied_9),
        PIECE_10(R.drawable.piece_10,R.drawable.piece_applied_10),
        PIECE_11(R.drawable.piece_11,R.drawable.piece_applied_11),
        PIECE_12(R.drawable.piece_12,R.drawable.piece_applied_12),
        PIECE_13(R.drawable.piece_13,R.drawable.piece_applied_13),
        PIECE_14(R.drawable.piece_14,R.drawable.piece_applied_14),
        PIECE_15(R.drawable.piece_15,R.drawable.piece_applied_15),
        PIECE_16(R.drawable.piece_16,R.drawable.piece_applied_16),
        PIECE_17(R.drawable.piece_17,R.drawable.piece_applied_17),
        PIECE_18(R.drawable.piece_18,R.drawable.piece_applied_18),
        PIECE_19(R.drawable.piece_19,R.drawable.piece_applied_19),
        PIECE_20(R.drawable.piece_20,R.drawable.piece_applied_20),
        PIECE_21(R.drawable.piece_21,R.drawable.piece_applied_21),
        PIECE_22(R.drawable.piece_22,R.drawable.piece_applied_22),
        PIECE_23(R.drawable.piece_23,R.drawable.piece_applied_23),
        PIECE_24(R.drawable.piece_24,R.drawable.piece_applied_24),
        PIECE_25(R.drawable.piece_25,R.drawable.piece_applied_25),
        PIECE_26(R.drawable.piece_26,R.drawable.piece_applied_26),
        PIECE_27(R.drawable.piece_27,R.drawable.piece_applied_27),
        PIECE_28(R.drawable.piece_28,R.drawable.piece_applied_28),
        PIECE_29(R.drawable.piece_29,R.drawable.piece_applied_29),
        PIECE_30(R.drawable.piece_30,R.drawable.piece_applied_30),
        PIECE_31(R.drawable.piece_31,R.drawable.piece_applied_31),
        PIECE_32(R.drawable.piece_32,R.drawable.piece_applied_32),
        PIECE_33(R.drawable.piece_33,R.drawable.piece_applied_33),
        PIECE_34(R.drawable.piece_34,R.drawable.piece_applied_34),
        PIECE_35(R.drawable.piece_35,R.drawable.piece_applied_35),
        PIECE_36(R.drawable.piece_36,R.drawable.piece_applied_36),
        PIECE_37(R.drawable.piece_37,R.drawable.piece_applied_37),
        PIECE_38(R.drawable.piece_38,R.drawable.piece_applied_38),
        PIECE_39(R.drawable.piece_39,R.drawable.piece_applied_39),
        PIECE_40(R.drawable.piece_40,R.drawable.piece_applied_40),
        PIECE_41(R.drawable.piece_41,R.drawable.piece_applied_41),
        PIECE_42(R.drawable.piece_42,R.drawable.piece_applied_42),
        PIECE_43(R.drawable.piece_43,R.drawable.piece_applied_43),
        PIECE_44(R.drawable.piece_44,R.drawable.piece_applied_44),
        PIECE_45(R.drawable.piece_45,R.drawable.piece_applied_45),
        PIECE_46(R.drawable.piece_46,R.drawable.piece_applied_46),
        PIECE_47(R.drawable.piece_47,R.drawable.piece_applied_47),
        PIECE_48(R.drawable.piece_48,R.drawable.piece_applied_48),
        PIECE_49(R.drawable.piece_49,R.drawable.piece_applied_49),
        PIECE_50(R.drawable.piece_50,R.drawable.piece_applied_50),
        PIECE_51(R.drawable.piece_51,R.drawable.piece_applied_51),
        PIECE_52(R.drawable.piece_52,R.drawable.piece_applied_52),
        PIECE_53(R.drawable.piece_53,R.drawable.piece_applied_53),
        PIECE_54(R.drawable.piece_54,R.drawable.piece_applied_54),
        PIECE_55(R.drawable.piece_55,R.drawable.piece_applied_55),
        PIECE_56(R.drawable.piece_56,R.drawable.piece_applied_56),
        PIECE_57(R.drawable.piece_57,R.drawable.piece_applied_57),
        PIECE_58(R.drawable.piece_58,R.drawable.piece_applied_58),
        PIECE_59(R.drawable.piece_59,R.drawable.piece_applied_59),
        PIECE_60(R.drawable.piece_60,R.drawable.piece_applied_60),
        PIECE_61(R.drawable.piece_61,R.drawable.piece_applied_61),
        PIECE_62(R.drawable.piece_62,R.drawable.piece_applied_62),
        PIECE_63(R.drawable.piece_63,R.drawable.piece_applied_63),
        PIECE_64(R.drawable.piece_64,R.drawable.piece_applied_64),
        PIECE_65(R.drawable.piece_65,R.drawable.piece_applied_65),
        PIECE_66(R.drawable.piece_66,R.drawable.piece_applied_66),
        PIECE_67(R.drawable.piece_67,R.drawable.piece_applied_67),
        PIECE_68(R.drawable.piece_68,R.drawable.piece_applied_68),
        PIECE_69(R.drawable.piece_69,R.drawable.piece_applied_69),
        PIECE_70(R.drawable.piece_70,R.drawable.piece_applied_70),
        PIECE_71(R.drawable.piece_71,R.drawable.piece_applied_71),
        PIECE_72(R.drawable.piece_72,R.drawable.piece_applied_72),
        PIECE_73(R.drawable.piece_73,R.drawable.piece_applied_73),
        PIECE_74(R.drawable.piece_74,R.drawable.piece_applied_74),
        PIECE_75(R.drawable.piece_75,R.drawable.piece_applied_75),
        PIECE_76(R.drawable.piece_76,R.drawable.piece_applied_76),
        PIECE_77(R.drawable.piece_77,R.drawable.piece_applied_77),
        PIECE_78(R.drawable.piece_78,R.drawable.piece_applied_78),
        PIECE_79(R.drawable.piece_79,R.drawable.piece_applied_79),
        PIECE_80(R.drawable.piece_80,R.drawable.piece_applied_80),
        PIECE_81(R.drawable.piece_81,R.drawable.piece_applied_81),
        PIECE_82(R.drawable.piece_82,R.drawable.piece_applied_82),
        PIECE_83(R.drawable.piece_83,R.drawable.piece_applied_83),
        PIECE_84(R.drawable.piece_84,R.drawable.piece_applied_84),
        PIECE_85(R.drawable.piece_85,R.drawable.piece_applied_85),
        PIECE_86(R.drawable.piece_86,R.drawable.piece_applied_86),
        PIECE_87(R.drawable.piece_87,R.drawable.piece_applied_87),
        PIECE_88(R.drawable.piece_88,R.drawable.piece_applied_88),
        PIECE_89(R.drawable.piece_89,R.drawable.piece_applied_89),
        PIECE_90(R.drawable.piece_90,R.drawable.piece_applied_90),
        PIECE_91(R.drawable.piece_91,R.drawable.piece_applied_91),
        PIECE_92(R.drawable.piece_92,R.drawable.piece_applied_92),
        PIECE_93(R.drawable.piece_93,R.drawable.piece_applied_93),
        PIECE_94(R.drawable.piece_94,R.drawable.piece_applied_94),
        PIECE_95(R.drawable.piece_95,R.drawable.piece_applied_95),
        PIECE_96(R.drawable.piece_96,R.drawable.piece_applied_96),
        PIECE_97(R.drawable.piece_97,R.drawable.piece_applied_97),
        PIECE_98(R.drawable.piece_98,R.drawable.piece_applied_98),
        PIECE_99(R.drawable.piece_99,R.drawable.piece_applied_99),
        PIECE_100(R.drawable.piece_100,R.drawable.piece_applied_100),
        PIECE_101(R.drawable.piece_101,R.drawable.piece_applied_101),
        PIECE_102(R.drawable.piece_102,R.drawable.piece_applied_102),
        PIECE_103(R.drawable.piece_103,R.drawable.piece_applied_103),
        PIECE_104(R.drawable.piece_104,R.drawable.piece_applied_104),
        PIECE_105(R.drawable.piece_105,R.drawable.piece_applied_105),
        PIECE_106(R.drawable.piece_106,R.drawable.piece_applied_106),
        PIECE_107(R.drawable.piece_107,R.drawable.piece_applied_107),
        PIECE_108(R.drawable.piece_108,R.drawable.piece_applied_108),
        PIECE_109(R.drawable.piece_109,R.drawable.piece_applied_109),
        PIECE_110(R.drawable.piece_110,R.drawable.piece_applied_110),
        PIECE_111(R.drawable.piece_111,R.drawable.piece_applied_111),
        PIECE_112(R.drawable.piece_112,R.drawable.piece_applied_112),
        PIECE_113(R.drawable.piece_113,R.drawable.piece_applied_113),
        PIECE_114(R.drawable.piece_114,R.drawable.piece_applied_114),
        PIECE_115(R.drawable.piece_115,R.drawable.piece_applied_115),
        PIECE_116(R.drawable.piece_116,R.drawable.piece_applied_116),
        PIECE_117(R.drawable.piece_117,R.drawable.piece_applied_117),
        PIECE_118(R.drawable.piece_118,R.drawable.piece_applied_118),
        PIECE_119(R.drawable.piece_119,R.drawable.piece_applied_119),
        PIECE_120(R.drawable.piece_120,R.drawable.piece_applied_120),
        PIECE_121(R.drawable.piece_121,R.drawable.piece_applied_121),
        PIECE_122(R.drawable.piece_122,R.drawable.piece_applied_122),
        PIECE_123(R.drawable.piece_123,R.drawable.piece_applied_123),
        PIECE_124(R.drawable.piece_124,R.drawable.piece_applied_124),
        PIECE_125(R.drawable.piece_125,R.drawable.piece_applied_125),
        PIECE_126(R.drawable.piece_126,R.drawable.piece_applied_126),
        PIECE_127(R.drawable.piece_127,R.drawable.piece_applied_127),
        PIECE_128(R.drawable.piece_128,R.drawable.piece_applied_128),
        PIECE_129(R.drawable.piece_129,R.drawable.piece_applied_129),
        PIECE_130(R.drawable.piece_130,R.drawable.piece_applied_130),
        PIECE_131(R.drawable.piece_131,R.drawable.piece_applied_131),
        PIECE_132(R.drawable.piece_132,R.drawable.piece_applied_132),
        PIECE_133(R.drawable.piece_133,R.drawable.piece_applied_133),
        PIECE_134(R.drawable.piece_134,R.drawable.piece_applied_134),
        PIECE_135(R.drawable.piece_135,R.drawable.piece_applied_134),
        PIECE_136(R.drawable.piece_136,R.drawable.piece_applied_134),
        PIECE_137(R.drawable.piece_137,R.drawable.piece_applied_134),
        PIECE_138(R.drawable.piece_138,R.drawable.piece_applied_138),
        /**
         * The semicolon ends the constant list. The fields and methods below belong to every
         * constant.
         */
        PIECE_139(R.drawable.piece_139,R.drawable.piece_applied_139);


    /**
     * Holds the normal image's resource id from the generated R class. The field is not final, so
     * setPiece can replace it after the enum is initialised.
     */
    private int piece;
    /**
     * Holds the applied image's resource id. Like piece, it starts as the second constructor
     * argument and is open to change through setPieceApplied.
     */
    private int pieceApplied;

    /**
     * Enum constructors are implicitly private. This one runs exactly once per constant, when the
     * enum class is initialised, so each constant starts with the pair written in its declaration.
     */
    Pieces(int piece, int pieceApplied) {
        this.piece = piece;
        this.pieceApplied = pieceApplied;
    }

    /**
     * Returns the id currently stored, which is the constructor value unless setPiece has replaced
     * it.
     */
    public int getPiece() {
        return piece;
    }

    /**
     * An enum constant is a single shared instance, so this assignment changes the image for every
     * caller that uses this constant, for as long as the process lives.
     */
    public void setPiece(int piece) {
        this.piece = piece;
    }

    /**
     * Returns the applied image id currently stored, which is the constructor value unless
     * setPieceApplied has replaced it.
     */
    public int getPieceApplied() {
        return pieceApplied;
    }

    /**
     * Works like setPiece: the new id replaces the applied image on the shared constant for every
     * caller.
     */
    public void setPieceApplied(int pieceApplied) {
        this.pieceApplied = pieceApplied;
    }

    /**
     * Resolves text to a constant by normalising it to enum-name form. For example, "piece-12"
     * becomes "piece_12", then "PIECE_12", which resolves to PIECE_12. The argument must not be
     * null, because contains would throw a NullPointerException that this method does not catch.
     */
    public static Pieces convertText2Piece(String piece) {
        // turn hyphens into underscores to match the enum names
        if (piece.contains("-")) {
            // replaceAll treats its first argument as a regex, but a lone "-" matches only a
            // literal hyphen, so every hyphen becomes an underscore. The contains check only skips
            // the call when there is nothing to replace.
            piece = piece.replaceAll("-", "_");
        }
        // parse Enum from String
        Pieces pieces = null;
        // Only IllegalArgumentException is caught. Any other exception from this block reaches the
        // caller.
        try {
            // Upper-casing is required because valueOf matches names exactly and is
            // case-sensitive, so "piece_12" alone would not resolve.
            String pieceName = piece.toUpperCase();
            // valueOf throws IllegalArgumentException for a name with no constant, such as
            // "PIECE_140" or "". The empty catch below turns that into a null result.
            pieces = Pieces.valueOf(pieceName);

        } catch (IllegalArgumentException e){}

        // Returns null for any text that names no constant, so callers must check before calling
        // getPiece or getPieceApplied on the result.
        return pieces;
    }

    /**
     * Looks up a volume for a bare int id. Only three ids give a non-zero value, and any other id,
     * including negative or zero, gives 0.
     */
    public static int getWaterVolume(int pieceId) {
        // Starts at 0 so that ids with no matching case fall through to a 0 result.
        int volume = 0;

        // The switch compares the int value itself, not an enum constant, so callers must pass the
        // matching number directly.
        switch (pieceId) {

            // Example: getWaterVolume(135) sets volume to 200 and breaks out, so the method
            // returns 200.
            case 135:
                volume = 200;
                break;
            // For id 136, the result is 500.
            case 136:
                volume = 500;
                break;
            // For id 137, the result is 300.
            case 137:
                volume = 300;
                break;
        }
        // Returns 200, 500 or 300 for the three listed ids and 0 for every other id.
        return volume;
    }
}
