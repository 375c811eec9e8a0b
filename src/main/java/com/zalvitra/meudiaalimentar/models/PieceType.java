/*
 * Defines integer codes for the slot and piece kinds used in BoardSetup layouts, and translates a
 * code into Android resource ids for drawing and labelling it. Five lookups share one shape: a
 * switch from code to an R.color or R.string id, where NONE and any unrecognised code share the
 * default branch. The returned values are resource ids, not colour values or text, so a caller
 * resolves them through a Context or Resources before use. The colour lookups differ only in which
 * family of colour resources they pick from.
 */
package com.zalvitra.meudiaalimentar.models;

import com.zalvitra.meudiaalimentar.R;

public class PieceType {

    /**
     * Codes run from 0 to 10 without gaps. NONE (0) is also the value Java puts in every slot of a
     * newly allocated int array, and none of the four BoardSetup layouts contains it.
     */
    public static final int PIECE_TYPE_NONE = 0;
    /**
     * DISABLE appears in layouts 1, 3 and 4 (one, three and two slots) and not in layout 2, and
     * getPieceTypeName gives it no name.
     */
    public static final int PIECE_TYPE_DISABLE = 1; // bloqueado
    /**
     * MUSTARD is the code whose count grows with board type: five, six, seven and eight slots in
     * layouts 1 to 4.
     */
    public static final int PIECE_TYPE_MUSTARD = 2;
    public static final int PIECE_TYPE_DARK_BLUE = 3;
    public static final int PIECE_TYPE_LIGHT_GREEN = 4;
    public static final int PIECE_TYPE_DARK_GREEN = 5;
    public static final int PIECE_TYPE_YELLOW = 6;
    public static final int PIECE_TYPE_RED = 7;
    public static final int PIECE_TYPE_PURPLE = 8;
    public static final int PIECE_TYPE_BROWN = 9; // castanho
    /**
     * WATER (10) is the highest code, and each layout holds it once, at slot 10.
     */
    public static final int PIECE_TYPE_WATER = 10; // agua

    /**
     * Returns an R.color id for the plain piece colour, which still has to be resolved. The codes
     * 0, 11 and -1 all return the NONE colour id.
     */
    public static int getPieceTypeColor(int type)
    {
        int color;

        switch (type)
        {
            case PIECE_TYPE_NONE:
            // Putting default on the NONE branch gives color a value on every path, so an
            // out-of-range code draws as NONE instead of failing.
            default:
                color = R.color.color_piece_type_none;
                break;
            case PIECE_TYPE_DISABLE:
                color = R.color.color_piece_type_disable;
                break;
            case PIECE_TYPE_MUSTARD:
                color = R.color.color_piece_type_mustard;
                break;
            case PIECE_TYPE_DARK_BLUE:
                color = R.color.color_piece_type_darkBlue;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                color = R.color.color_piece_type_lightGreen;
                break;
            case PIECE_TYPE_DARK_GREEN:
                color = R.color.color_piece_type_darkGreen;
                break;
            case PIECE_TYPE_YELLOW:
                color = R.color.color_piece_type_yellow;
                break;
            case PIECE_TYPE_RED:
                color = R.color.color_piece_type_red;
                break;
            case PIECE_TYPE_PURPLE:
                color = R.color.color_piece_type_purple;
                break;
            case PIECE_TYPE_BROWN:
                color = R.color.color_piece_type_brown;
                break;
            case PIECE_TYPE_WATER:
                color = R.color.color_piece_type_water;
                break;
        }

        return color;
    }

    /**
     * Same mapping as getPieceTypeColor, but into the resources with the _alpha suffix, one per
     * code.
     */
    public static int getPieceTypeColorAlpha(int type)
    {
        int color;

        switch (type)
        {
            case PIECE_TYPE_NONE:
            default:
                color = R.color.color_piece_type_none_alpha;
                break;
            case PIECE_TYPE_DISABLE:
                color = R.color.color_piece_type_disable_alpha;
                break;
            case PIECE_TYPE_MUSTARD:
                color = R.color.color_piece_type_mustard_alpha;
                break;
            case PIECE_TYPE_DARK_BLUE:
                color = R.color.color_piece_type_darkBlue_alpha;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                color = R.color.color_piece_type_lightGreen_alpha;
                break;
            case PIECE_TYPE_DARK_GREEN:
                color = R.color.color_piece_type_darkGreen_alpha;
                break;
            case PIECE_TYPE_YELLOW:
                color = R.color.color_piece_type_yellow_alpha;
                break;
            case PIECE_TYPE_RED:
                color = R.color.color_piece_type_red_alpha;
                break;
            case PIECE_TYPE_PURPLE:
                color = R.color.color_piece_type_purple_alpha;
                break;
            case PIECE_TYPE_BROWN:
                color = R.color.color_piece_type_brown_alpha;
                break;
            case PIECE_TYPE_WATER:
                color = R.color.color_piece_type_water_alpha;
                break;
        }

        return color;
    }

    /**
     * Same mapping into the _alpha_30 resource family; unknown codes fall back to
     * color_piece_type_none_alpha_30.
     */
    public static int getPieceTypeColorAlpha30(int type)
    {
        int color;

        switch (type)
        {
            case PIECE_TYPE_NONE:
            default:
                color = R.color.color_piece_type_none_alpha_30;
                break;
            case PIECE_TYPE_DISABLE:
                color = R.color.color_piece_type_disable_alpha_30;
                break;
            case PIECE_TYPE_MUSTARD:
                color = R.color.color_piece_type_mustard_alpha_30;
                break;
            case PIECE_TYPE_DARK_BLUE:
                color = R.color.color_piece_type_darkBlue_alpha_30;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                color = R.color.color_piece_type_lightGreen_alpha_30;
                break;
            case PIECE_TYPE_DARK_GREEN:
                color = R.color.color_piece_type_darkGreen_alpha_30;
                break;
            case PIECE_TYPE_YELLOW:
                color = R.color.color_piece_type_yellow_alpha_30;
                break;
            case PIECE_TYPE_RED:
                color = R.color.color_piece_type_red_alpha_30;
                break;
            case PIECE_TYPE_PURPLE:
                color = R.color.color_piece_type_purple_alpha_30;
                break;
            case PIECE_TYPE_BROWN:
                color = R.color.color_piece_type_brown_alpha_30;
                break;
            case PIECE_TYPE_WATER:
                color = R.color.color_piece_type_water_alpha_30;
                break;
        }

        return color;
    }

    /**
     * Same mapping into the _alpha_25 resource family, with the same NONE fallback for unknown
     * codes.
     */
    public static int getPieceTypeColorAlpha25(int type)
    {
        int color;

        switch (type)
        {
            case PIECE_TYPE_NONE:
            default:
                color = R.color.color_piece_type_none_alpha_25;
                break;
            case PIECE_TYPE_DISABLE:
                color = R.color.color_piece_type_disable_alpha_25;
                break;
            case PIECE_TYPE_MUSTARD:
                color = R.color.color_piece_type_mustard_alpha_25;
                break;
            case PIECE_TYPE_DARK_BLUE:
                color = R.color.color_piece_type_darkBlue_alpha_25;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                color = R.color.color_piece_type_lightGreen_alpha_25;
                break;
            case PIECE_TYPE_DARK_GREEN:
                color = R.color.color_piece_type_darkGreen_alpha_25;
                break;
            case PIECE_TYPE_YELLOW:
                color = R.color.color_piece_type_yellow_alpha_25;
                break;
            case PIECE_TYPE_RED:
                color = R.color.color_piece_type_red_alpha_25;
                break;
            case PIECE_TYPE_PURPLE:
                color = R.color.color_piece_type_purple_alpha_25;
                break;
            case PIECE_TYPE_BROWN:
                color = R.color.color_piece_type_brown_alpha_25;
                break;
            case PIECE_TYPE_WATER:
                color = R.color.color_piece_type_water_alpha_25;
                break;
        }

        return color;
    }

    /**
     * Maps the same codes into the color_background_type family rather than the color_piece_type
     * family used by the four methods above. Unknown codes give color_background_type_none.
     */
    public static int getBackgroundTypeColor(int type)
    {
        int color;

        switch (type)
        {
            case PIECE_TYPE_NONE:
            default:
                color = R.color.color_background_type_none;
                break;
            case PIECE_TYPE_DISABLE:
                color = R.color.color_background_type_disable;
                break;
            case PIECE_TYPE_MUSTARD:
                color = R.color.color_background_type_mustard;
                break;
            case PIECE_TYPE_DARK_BLUE:
                color = R.color.color_background_type_darkBlue;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                color = R.color.color_background_type_lightGreen;
                break;
            case PIECE_TYPE_DARK_GREEN:
                color = R.color.color_background_type_darkGreen;
                break;
            case PIECE_TYPE_YELLOW:
                color = R.color.color_background_type_yellow;
                break;
            case PIECE_TYPE_RED:
                color = R.color.color_background_type_red;
                break;
            case PIECE_TYPE_PURPLE:
                color = R.color.color_background_type_purple;
                break;
            case PIECE_TYPE_BROWN:
                color = R.color.color_background_type_brown;
                break;
            case PIECE_TYPE_WATER:
                color = R.color.color_background_type_water;
                break;
        }

        return color;
    }

    /**
     * Returns an R.string id for the piece's label, or 0 when there is no label. NONE, DISABLE and
     * any unrecognised code all give 0, so a caller has to test for 0 before looking the string
     * up, since 0 is not a resource id.
     */
    public static int getPieceTypeName (int type)
    {
        int name;

        switch (type)
        {
            case PieceType.PIECE_TYPE_NONE:
            default:
                name = 0;
                break;
            case PIECE_TYPE_DISABLE:
                name = 0;
                break;
            case PIECE_TYPE_MUSTARD:
                name = R.string.mustard;
                break;
            case PIECE_TYPE_DARK_BLUE:
                name = R.string.darkblue;
                break;
            case PIECE_TYPE_LIGHT_GREEN:
                name = R.string.lightgreen;
                break;
            case PIECE_TYPE_DARK_GREEN:
                name = R.string.darkgreen;
                break;
            case PIECE_TYPE_YELLOW:
                name = R.string.yellow;
                break;
            case PIECE_TYPE_RED:
                name = R.string.red;
                break;
            case PIECE_TYPE_PURPLE:
                name = R.string.purple;
                break;
            case PIECE_TYPE_BROWN:
                name = R.string.brown;
                break;
            // WATER is looked up under the string resource named lightblue, while every other
            // named code uses a string resource named after its own colour.
            case PIECE_TYPE_WATER:
                name = R.string.lightblue;
                break;
        }

        return name;
    }
}
