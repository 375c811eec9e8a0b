/*
 * Robolectric tests of the My Day grid and the flows that fill it. They check the drawables shown
 * for placed pieces, empty slots, water and extras. They also check the starts opened by tapping
 * an empty cell and by the toolbar's add action. They read back what was saved through
 * AccessDataSource. The tests place entries or choose pieces first, then read the board adapter,
 * so the grid reflects the database at that point.
 */
package com.zalvitra.meudiaalimentar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.ListPieceActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class MyDayTest extends AppTestCase {

    private static GridView grid(MainActivity main) {
        return (GridView) main.findViewById(R.id.grid_my_day);
    }

    /**
     * Returns the resource id the shadow records the drawable was created from, so cells are
     * compared by R.drawable id rather than by bitmap.
     */
    private static int drawableOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static ListHomeBoard saved(Activity activity) {
        // Reads every saved entry from the database, not from the screen, so assertions check what
        // was actually stored.
        return new AccessDataSource(activity).getAllHomeBoard();
    }

    @Test
    public void boardShowsSlotsPlacedPiecesWaterAndExcess() {
        // Piece 18 fills slot 0, two water pieces share water cell 10, and pieces 103 and 123 are
        // extras at 20 and 21.
        place(today(), 18, 3, 0, false);
        place(today(), 135, 10, 10, false);
        place(today(), 136, 10, 10, false);
        place(today(), 103, 8, 20, true);
        place(today(), 123, 9, 21, true);
        MainActivity main = startMain();
        GridView grid = grid(main);
        BaseAdapter board = boardAdapter(grid);
        // 22 cells means positions 0 to 21: the slots plus the two extras placed after them.
        assertEquals(22, board.getCount());

        ImageView placed = (ImageView) board.getView(0, null, grid);
        assertEquals(R.drawable.piece_applied_18, drawableOf(placed));
        ImageView empty = (ImageView) board.getView(1, null, grid);
        // An empty slot shows the float point drawable over its type's colour, mustard for cell 1.
        assertEquals(R.drawable.float_point, drawableOf(empty));
        assertEquals(main.getResources().getColor(R.color.color_piece_type_mustard),
                ((ColorDrawable) empty.getBackground()).getColor());

        // 200 ml + 500 ml of 2000 ml
        View water = board.getView(10, null, grid);
        // The filled part's layout weight is the ratio of water drunk to the goal, 700 / 2000 =
        // 0.35; the small delta absorbs float rounding.
        assertEquals(0.35f, ((LinearLayout.LayoutParams) water.findViewById(R.id.view_water_on).getLayoutParams()).weight, 0.001f);
        assertEquals(R.drawable.piece_applied_103, drawableOf((ImageView) board.getView(20, null, grid)));
        assertEquals(R.drawable.piece_applied_123, drawableOf((ImageView) board.getView(21, null, grid)));

        // Header 1 introduces the excess section that holds the extras.
        View header = ((com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter) board).getHeaderView(1, null, grid);
        assertEquals(main.getString(R.string.text_header_excess_today), ((TextView) header).getText().toString());
    }

    @Test
    public void tappingAnEmptySlotAddsThePieceChosenForIt() {
        MainActivity main = startMain();
        // Cell 16 is empty, so tapping it opens the piece list for its type (3) at that exact
        // position.
        clickCell(grid(main), 16);
        Intent listIntent = nextStarted();
        assertEquals(ListPieceActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals(3, listIntent.getIntExtra(ListPieceActivity.PIECE_TYPE, 0));
        assertEquals(16, listIntent.getIntExtra(ListPieceActivity.PIECE_POSITION, 0));

        ListPieceActivity list = choose(main, listIntent, 18);
        // The list for type 3 holds 17 pieces.
        assertEquals(17, list.<ListView>findViewById(R.id.listview_pieces).getCount());
        // With no earlier entries, the first saved entry is the one just chosen, stored at the
        // tapped slot with today's date and not marked extra.
        HomeBoard homeBoard = saved(main).get(0);
        assertEquals(16, homeBoard.getPosition());
        assertEquals(18, homeBoard.getPieceId());
        assertEquals(today(), homeBoard.getDate());
        assertFalse(homeBoard.isExtra());
        assertEquals(R.drawable.piece_applied_18, drawableOf((ImageView) boardAdapter(grid(main)).getView(16, null, grid(main))));
        // Choosing a piece returns to the board without starting anything else.
        assertNull(nextStarted());
    }

    @Test
    public void addActionFillsFreeSlotsOfThePieceTypeThenExtraPositions() {
        MainActivity main = startMain();
        // Board 1 has dark blue slots at 0, 16 and 19; position 19 is a slot, not an extra.
        int[] positions = {0, 16, 19, 20};
        // Each pass uses the add action, which passes position -1, so the app picks the place; the
        // loop variable only sets how many passes run.
        for (int position : positions) {
            shadowOf(main).clickMenuItem(R.id.action_add);
            choose(main, nextStarted(), 18);
        }
        ListHomeBoard saved = saved(main);
        // Entries are read back in save order: the free type slots 0, 16 and 19 first, and only
        // the fourth lands in extra position 20.
        for (int i = 0; i < positions.length; i++) {
            assertEquals(positions[i], saved.get(i).getPosition());
            assertEquals(positions[i] == 20, saved.get(i).isExtra());
        }
        // 21 cells are the 20 board positions plus the one extra at 20.
        assertEquals(21, boardAdapter(grid(main)).getCount());
    }
}
