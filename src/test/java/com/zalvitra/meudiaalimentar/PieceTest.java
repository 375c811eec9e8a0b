/*
 * Robolectric tests of the piece screen opened from a filled My Day cell, and of the piece list it
 * can lead to. pressOnPiece drives a full round trip: it taps the cell, presses a button, hands
 * the piece screen's result back to the main activity and returns whatever that starts next. The
 * tests check how remove shifts slots and extras, how replace updates one entry, where add sends
 * each type, that water offers only add, and that the list search filters by name.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Intent;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zalvitra.meudiaalimentar.activity.ListPieceActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.PieceActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PieceTest extends AppTestCase {

    /** Taps a filled cell of My Day and presses one of the piece screen's buttons. */
    private Intent pressOnPiece(MainActivity main, int cell, int button) {
        clickCell((GridView) main.findViewById(R.id.grid_my_day), cell);
        Intent pieceIntent = nextStarted();
        PieceActivity piece = open(pieceIntent);
        piece.findViewById(button).performClick();
        // Every button finishes the piece screen; its result code and intent are then delivered to
        // main by hand, because Robolectric does not route results between activities itself.
        assertTrue(piece.isFinishing());
        shadowOf(main).receiveResult(pieceIntent, shadowOf(piece).getResultCode(), shadowOf(piece).getResultIntent());
        idle();
        // Returns the next activity main started, or null when the result only changed the board.
        return nextStarted();
    }

    @Test
    public void removingASlotPieceMovesTheFirstExtraOfItsTypeInAndTheLaterExtrasUp() {
        // Board: piece 18 (type 3) in slot 0, then extras piece 1 (type 2) at 20, piece 19 (type
        // 3) at 21 and piece 20 (type 3) at 22.
        place(today(), 18, 3, 0, false);
        place(today(), 1, 2, 20, true);
        place(today(), 19, 3, 21, true);
        place(today(), 20, 3, 22, true);
        MainActivity main = startMain();
        // Remove changes data only and starts no other screen.
        assertNull(pressOnPiece(main, 0, R.id.button_remove));

        ListHomeBoard saved = new AccessDataSource(app).getAllHomeBoard();
        // Three entries are left: piece 19, the first type-3 extra, takes slot 0 and is no longer
        // extra, piece 1 keeps 20, and piece 20 moves up from 22 to 21.
        assertEquals(3, saved.size());
        HomeBoard moved = saved.getListHomeBoardByPieceId(19).get(0);
        assertEquals(0, moved.getPosition());
        assertFalse(moved.isExtra());
        assertEquals(20, saved.getListHomeBoardByPieceId(1).get(0).getPosition());
        assertEquals(21, saved.getListHomeBoardByPieceId(20).get(0).getPosition());
        // 22 cells: 20 positions plus the two remaining extras.
        assertEquals(22, boardAdapter((GridView) main.findViewById(R.id.grid_my_day)).getCount());
    }

    @Test
    public void removingAnExtraPieceClosesItsGap() {
        // Removing piece 2 at 21 shifts piece 3 from 22 down to 21, so the extras stay contiguous
        // from 20.
        place(today(), 1, 2, 20, true);
        place(today(), 2, 2, 21, true);
        place(today(), 3, 2, 22, true);
        MainActivity main = startMain();
        pressOnPiece(main, 21, R.id.button_remove);
        ListHomeBoard saved = new AccessDataSource(app).getAllHomeBoard();
        assertEquals(20, saved.getListHomeBoardByPieceId(1).get(0).getPosition());
        assertEquals(21, saved.getListHomeBoardByPieceId(3).get(0).getPosition());
    }

    @Test
    public void replaceReopensTheListOnceAndUpdatesTheSameEntry() {
        HomeBoard old = place(today(), 18, 3, 0, false);
        MainActivity main = startMain();
        // Replace opens the list at the same position 0, so the chosen piece goes to that slot,
        // and it starts only that one screen.
        Intent listIntent = pressOnPiece(main, 0, R.id.button_replace);
        assertEquals(ListPieceActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(0, listIntent.getIntExtra(ListPieceActivity.PIECE_POSITION, -1));
        assertNull(nextStarted());

        ListPieceActivity list = open(listIntent);
        ListView pieces = (ListView) list.findViewById(R.id.listview_pieces);
        // Row 2 of this list is piece 20; a single saved entry at position 0 shows the old entry
        // was updated in place, not a second one inserted.
        pieces.performItemClick(null, 2, pieces.getAdapter().getItemId(2));
        ListHomeBoard saved = new AccessDataSource(app).getAllHomeBoard();
        assertEquals(1, saved.size());
        assertEquals(20, saved.get(0).getPieceId());
        assertEquals(0, saved.get(0).getPosition());
    }

    @Test
    public void addAnotherOpensTheListOnceForThatTypeAndWaterAtItsSlot() {
        place(today(), 18, 3, 0, false);
        place(today(), 135, 10, 10, false);
        MainActivity main = startMain();
        // Add on a type-3 piece opens that type's list with position -1, so the app picks the free
        // slot or extra, and starts nothing more.
        Intent listIntent = pressOnPiece(main, 0, R.id.button_add);
        assertEquals(3, listIntent.getIntExtra(ListPieceActivity.PIECE_TYPE, 0));
        assertEquals(-1, listIntent.getIntExtra(ListPieceActivity.PIECE_POSITION, 0));
        assertNull(nextStarted());

        // Add on water passes water's own cell 10 as the position, so the new water joins that
        // cell instead of becoming an extra.
        listIntent = pressOnPiece(main, 10, R.id.button_add);
        assertEquals(10, listIntent.getIntExtra(ListPieceActivity.PIECE_TYPE, 0));
        assertEquals(10, listIntent.getIntExtra(ListPieceActivity.PIECE_POSITION, 0));
    }

    @Test
    public void waterHasOnlyTheAddAction() {
        place(today(), 135, 10, 10, false);
        MainActivity main = startMain();
        clickCell((GridView) main.findViewById(R.id.grid_my_day), 10);
        PieceActivity piece = open(nextStarted());
        assertEquals(View.GONE, piece.findViewById(R.id.layout_remove).getVisibility());
        assertEquals(View.GONE, piece.findViewById(R.id.layout_replace).getVisibility());
        assertEquals(View.VISIBLE, piece.findViewById(R.id.layout_add).getVisibility());
    }

    @Test
    public void searchFiltersThePiecesByNameAsTheTextChanges() {
        // The list is opened directly, so the user and the app start are set up by hand first;
        // type 0 with board 1 lists 139 pieces.
        saveUser();
        startApp();
        Intent intent = new Intent(app, ListPieceActivity.class);
        intent.putExtra(ListPieceActivity.PIECE_TYPE, 0);
        intent.putExtra(ListPieceActivity.PIECE_POSITION, -1);
        intent.putExtra(ListPieceActivity.BOARD_TYPE, 1);
        ListPieceActivity list = open(intent);
        ListView pieces = (ListView) list.findViewById(R.id.listview_pieces);
        SearchView search = (SearchView) ((Toolbar) list.findViewById(R.id.toolbar_default))
                .getMenu().findItem(R.id.action_search).getActionView();
        assertEquals(139, pieces.getCount());
        // setQuery with submit false still filters, because filtering follows text changes; the
        // match is case-sensitive, so "Queijo" finds 5 and "queijo" none.
        search.setQuery("Queijo", false);
        assertEquals(5, pieces.getCount());
        search.setQuery("queijo", false);
        assertEquals(0, pieces.getCount());
        // An empty query restores the full list.
        search.setQuery("", false);
        assertEquals(139, pieces.getCount());
    }
}
