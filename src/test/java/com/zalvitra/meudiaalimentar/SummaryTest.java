/*
 * Checks the day summary screen. Its first page holds per-type bar charts and its second page
 * holds a dated verdict message, and the tests also check which verdict is chosen for different
 * fillings of board 1. Pieces are put on days with AppTestCase's place. SummaryActivity is then
 * opened either from the main screen's menu or directly with a day id extra.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.SummaryActivity;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SummaryTest extends AppTestCase {

    /**
     * Every chart reuses the same child ids, so each lookup goes through the chart's own view
     * first.
     */
    private static String excessText(SummaryActivity summary, int chart) {
        return ((TextView) summary.findViewById(chart).findViewById(R.id.chart_excess_text)).getText().toString();
    }

    /**
     * Builds the filter a bar is expected to carry: the resource colour multiplied over its
     * background. The assertions depend on two filters comparing equal when their colour and mode
     * match.
     */
    private static PorterDuffColorFilter tint(SummaryActivity summary, int color) {
        return new PorterDuffColorFilter(summary.getResources().getColor(color), PorterDuff.Mode.MULTIPLY);
    }

    @Test
    public void chartAndMessagePagesSummarizeTheDay() {
        // The third argument of place is a piece type, as fillBoard shows by passing each slot's
        // board type.
        place(today(), 18, 3, 0, false);
        place(today(), 86, 7, 13, false);
        place(today(), 135, 10, 10, false);
        place(today(), 136, 10, 10, false);
        for (int position : new int[]{1, 6, 8, 11, 14}) {
            place(today(), 1, 2, position, false);
        }
        place(today(), 2, 2, 20, true);
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_summary);
        SummaryActivity summary = open(nextStarted());

        assertEquals(3, ((ViewGroup) summary.findViewById(R.id.chart_dark_blue).findViewById(R.id.chart_bars)).getChildCount());
        assertEquals("-2", excessText(summary, R.id.chart_dark_blue));
        assertEquals("+1", excessText(summary, R.id.chart_mustard));
        assertEquals("-3", excessText(summary, R.id.chart_light_green));
        assertEquals("35%", excessText(summary, R.id.chart_water));
        // The 35% drunk is the second segment, in full colour; the 65% missing is faded.
        ViewGroup water = (ViewGroup) summary.findViewById(R.id.chart_water).findViewById(R.id.chart_bars);
        assertEquals(0.35f, ((LinearLayout.LayoutParams) water.getChildAt(1).getLayoutParams()).weight, 0.001f);
        assertEquals(tint(summary, PieceType.getPieceTypeColor(10)), water.getChildAt(1).getBackground().getColorFilter());
        assertEquals(tint(summary, PieceType.getPieceTypeColorAlpha30(10)), water.getChildAt(0).getBackground().getColorFilter());
        assertEquals(View.VISIBLE, summary.findViewById(R.id.chart_red).findViewById(R.id.chart_complete_text).getVisibility());
        assertEquals("Água", ((TextView) summary.findViewById(R.id.chart_water).findViewById(R.id.chart_title)).getText().toString());

        View icon1 = summary.findViewById(R.id.pager_icon_1);
        View icon2 = summary.findViewById(R.id.pager_icon_2);
        // The first pager icon starts selected. After the pager moves to page 1 and idle() runs,
        // the selection must pass to the second icon.
        assertTrue(icon1.isSelected());
        ((ViewPager) summary.findViewById(R.id.viewpager_summary)).setCurrentItem(1);
        idle();
        assertFalse(icon1.isSelected());
        assertTrue(icon2.isSelected());
        // The message page reads the day's date string, a blank line, then the verdict. verdict()
        // below depends on this layout.
        assertEquals(Utilities.getDayIdAsDateString(today()) + "\n\n" + summary.getString(R.string.message_anyMissed),
                ((TextView) summary.findViewById(R.id.textview_summary)).getText().toString());
    }

    /** Places a piece in every slot of board 1, but the ones given. */
    private void fillBoard(int day, int... skipped) {
        // BoardSetup gives a type for each position of board 1. Slots of type 1 or 10 are never
        // filled here, whatever skipped holds.
        int[] board = BoardSetup.getBoardSetup(1);
        // The label lets a skipped position continue straight to the next position instead of only
        // leaving the inner loop.
        positions:
        for (int position = 0; position < board.length; position++) {
            for (int skip : skipped) {
                if (skip == position) {
                    continue positions;
                }
            }
            if (board[position] != 1 && board[position] != 10) {
                place(day, 1, board[position], position, false);
            }
        }
    }

    /**
     * Opens the summary for one day id directly and returns the text after the first blank line,
     * without the date. With no blank line, indexOf gives -1 and only the first character is
     * dropped.
     */
    private String verdict(int day) {
        Intent intent = new Intent(app, SummaryActivity.class);
        intent.putExtra(SummaryActivity.SUMMARY_DAY_ID, day);
        String text = ((TextView) open(intent).findViewById(R.id.textview_summary)).getText().toString();
        return text.substring(text.indexOf("\n\n") + 2);
    }

    @Test
    public void verdictFollowsMissedSlotsAndExtraPieces() {
        // Each day pairs a board state with the verdict asserted below. A full board gives
        // success. Two extra type-8 pieces give extra sugar, and one extra type-8 plus one type-6
        // gives excess. Skipping positions 2, 4 and 15 gives missed fruits, skipping 19 gives
        // missed dairy, and skipping 0 and 2 gives any missed.
        fillBoard(100);
        fillBoard(101);
        place(101, 103, 8, 20, true);
        place(101, 104, 8, 21, true);
        fillBoard(102);
        place(102, 103, 8, 20, true);
        place(102, 69, 6, 21, true);
        fillBoard(103, 2, 4, 15);
        fillBoard(104, 19);
        fillBoard(105, 0, 2);
        startApp();
        assertEquals(app.getString(R.string.message_success), verdict(100));
        assertEquals(app.getString(R.string.message_extraSugar), verdict(101));
        assertEquals(app.getString(R.string.message_excess), verdict(102));
        assertEquals(app.getString(R.string.message_missedFruits), verdict(103));
        assertEquals(app.getString(R.string.message_missedDairy), verdict(104));
        assertEquals(app.getString(R.string.message_anyMissed), verdict(105));
    }
}
