/*
 * Robolectric tests of the History tab. They place board entries on chosen days, switch the main
 * pager to the history page, and check four things: the day rows, the history board opened from a
 * row, that board's summary action and the read-only piece screen reached from it. The second test
 * starts with no entries and checks the empty layout's link to My Day. It then checks that an
 * entry saved afterwards replaces the empty layout with one row.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.HistoryHomeBoardActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.PieceActivity;
import com.zalvitra.meudiaalimentar.activity.SummaryActivity;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HistoryTest extends AppTestCase {

    /**
     * Selecting the page only queues the fragment work; idle runs the main looper so the history
     * list exists before findViewById looks it up.
     */
    private static ListView showHistory(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(MainActivity.TAB_HISTORY);
        idle();
        return (ListView) main.findViewById(R.id.listview_history);
    }

    /**
     * Builds a fresh row view through the adapter rather than reading a laid-out child, so any row
     * can be read whether or not it is on screen.
     */
    private static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void daysWithEntriesAreListedNewestFirstAndOpenTheirBoard() {
        // Entries fall on three distinct days: today, yesterday and three days ago, so three rows
        // are expected, newest first.
        int yesterday = today() - 1;
        place(yesterday, 18, 3, 0, false);
        place(today() - 3, 35, 4, 2, false);
        place(today(), 35, 4, 2, false);
        MainActivity main = startMain();
        ListView days = showHistory(main);
        assertEquals(3, days.getCount());
        // Row 0 is today and is labelled with the fixed string rather than a date, while row 1
        // shows yesterday's date and weekday.
        assertEquals(main.getString(R.string.label_item_today), rowText(days, 0, R.id.textview_date));
        assertEquals(Utilities.getDayIdAsDateString(yesterday), rowText(days, 1, R.id.textview_date));
        assertEquals(Utilities.getDayIdAsWeekday(yesterday), rowText(days, 1, R.id.textview_weekday));

        // Clicking row 1 opens yesterday's board; the day travels as a long extra, so it is read
        // with getLongExtra.
        days.performItemClick(null, 1, days.getAdapter().getItemId(1));
        Intent boardIntent = nextStarted();
        assertEquals(yesterday, boardIntent.getLongExtra(HistoryHomeBoardActivity.HISTORY_BOARD_DAY, 0));
        HistoryHomeBoardActivity board = open(boardIntent);
        GridView grid = (GridView) board.findViewById(R.id.grid_board);
        // Yesterday holds only piece 18 at cell 0, so cell 2 shows the empty-slot drawable even
        // though today and three days ago both have piece 35 there; the board is filtered by day.
        assertEquals(R.drawable.piece_applied_18,
                shadowOf(((ImageView) boardAdapter(grid).getView(0, null, grid)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.float_point,
                shadowOf(((ImageView) boardAdapter(grid).getView(2, null, grid)).getDrawable()).getCreatedFromResId());

        // The board's summary action passes the same day on, this time as an int extra.
        shadowOf(board).clickMenuItem(R.id.action_summary);
        assertEquals(yesterday, nextStarted().getIntExtra(SummaryActivity.SUMMARY_DAY_ID, 0));

        // A piece opened from a past day hides the remove, replace and add layouts, so past boards
        // cannot be edited.
        clickCell(grid, 0);
        PieceActivity piece = open(nextStarted());
        assertEquals(View.GONE, piece.findViewById(R.id.layout_remove).getVisibility());
        assertEquals(View.GONE, piece.findViewById(R.id.layout_replace).getVisibility());
        assertEquals(View.GONE, piece.findViewById(R.id.layout_add).getVisibility());
    }

    @Test
    public void withNoEntriesItLeadsToMyDayAndShowsEntriesSavedSince() {
        MainActivity main = startMain();
        ListView days = showHistory(main);
        // With no saved entries the empty layout is visible instead of rows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_history_empty).getVisibility());
        main.findViewById(R.id.button_go_my_day).performClick();
        idle();
        assertEquals(MainActivity.TAB_MY_DAY, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());

        // Adding from the toolbar then choosing piece 18 in the list saves an entry for today.
        shadowOf(main).clickMenuItem(R.id.action_add);
        choose(main, nextStarted(), 18);
        // showHistory is called again so the pager settles; one row and a hidden empty layout show
        // the new entry reached the tab without restarting the activity.
        days = showHistory(main);
        assertEquals(1, days.getCount());
        assertEquals(View.GONE, main.findViewById(R.id.layout_history_empty).getVisibility());
    }
}
