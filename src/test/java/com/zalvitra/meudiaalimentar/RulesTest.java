/*
 * Plain JUnit tests of rules that need no Android host. They cover how a user's energy needs pick
 * one of the boards, the slot counts of the board setups, the lookups of ListHomeBoard (by day,
 * type, position, excess, board, id and day map) and reading pieces from JSON. All the data is
 * built inline; only the user factory is shared with AppTestCase.
 */
package com.zalvitra.meudiaalimentar;

import com.zalvitra.meudiaalimentar.database.GsonHelper;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.EnergyNeeds;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The rules the jobs rest on that need no Android host. */
public class RulesTest {

    private static User user(int sex, int activity, int height, int weight, int years) {
        // Shares AppTestCase's factory so both suites build users the same way; arguments are sex,
        // activity level, height in cm, weight in kg and age in years.
        return AppTestCase.user(sex, activity, height, weight, years);
    }

    @Test
    public void energyNeedsPickTheBoardByBucket() {
        // Woman of 30, 165 cm, 60 kg: 1906 kcal sedentary, 2117 little active, 2381 active.
        assertEquals(BoardSetup.BOARD_TYPE_1, EnergyNeeds.calcEnergyNeeds(user(1, 0, 160, 55, 30)));
        assertEquals(BoardSetup.BOARD_TYPE_2, EnergyNeeds.calcEnergyNeeds(user(1, 0, 165, 60, 30)));
        assertEquals(BoardSetup.BOARD_TYPE_3, EnergyNeeds.calcEnergyNeeds(user(1, 1, 165, 60, 30)));
        assertEquals(BoardSetup.BOARD_TYPE_4, EnergyNeeds.calcEnergyNeeds(user(1, 2, 165, 60, 30)));
        // A sedentary boy of 12, 150 cm, 40 kg takes the child formula: 1793 kcal, where the adult
        // one would give 1993.
        assertEquals(BoardSetup.BOARD_TYPE_1, EnergyNeeds.calcEnergyNeeds(user(0, 0, 150, 40, 12)));
        // Sex not chosen: no coefficients, the lowest board.
        assertEquals(BoardSetup.BOARD_TYPE_1, EnergyNeeds.calcEnergyNeeds(user(-1, 3, 190, 100, 30)));
    }

    @Test
    public void boardSetupsCountTheirSlots() {
        // Slot counts differ by board and type: 5 mustard slots on board 1 and 8 on board 4, 3
        // disabled on board 3, one water on board 2.
        assertEquals(5, BoardSetup.getTotalSlotsFor(BoardSetup.BOARD_TYPE_1, PieceType.PIECE_TYPE_MUSTARD));
        assertEquals(8, BoardSetup.getTotalSlotsFor(BoardSetup.BOARD_TYPE_4, PieceType.PIECE_TYPE_MUSTARD));
        assertEquals(3, BoardSetup.getTotalSlotsFor(BoardSetup.BOARD_TYPE_3, PieceType.PIECE_TYPE_DISABLE));
        assertEquals(1, BoardSetup.getTotalSlotsFor(BoardSetup.BOARD_TYPE_2, PieceType.PIECE_TYPE_WATER));
        // Board id 0 yields the very BOARD_SETUP_1 array, not a copy; board 3's setup has 24
        // entries.
        assertSame(BoardSetup.BOARD_SETUP_1, BoardSetup.getBoardSetup(0));
        assertEquals(24, BoardSetup.getBoardSetup(BoardSetup.BOARD_TYPE_3).length);
    }

    private static HomeBoard homeBoard(int id, int date, int type, int position, boolean extra) {
        HomeBoard homeBoard = new HomeBoard();
        homeBoard.setId(id);
        homeBoard.setDate(date);
        homeBoard.setType(type);
        homeBoard.setPosition(position);
        homeBoard.setExtra(extra);
        // Every entry gets board 1, so the board-id lookup below sees all four.
        homeBoard.setBoardId(1);
        return homeBoard;
    }

    @Test
    public void homeBoardListsIndexEveryEntryByDayTypeOrderAndExcess() {
        ListHomeBoard list = new ListHomeBoard();
        list.add(homeBoard(1, 10, 3, 0, false));
        list.addAll(Arrays.asList(homeBoard(2, 10, 3, 20, true), homeBoard(3, 11, 4, 2, false)));
        // Shares id 1 with the first entry but has a different day and type.
        HomeBoard duplicate = homeBoard(1, 12, 4, 2, false);
        list.add(duplicate);
        // Day 10 has two entries, type 4 two, position 2 two, one is an extra, all four are on
        // board 1, and the day map has three keys: 10, 11 and 12.
        assertEquals(2, list.getListHomeBoardByDate(10).size());
        assertEquals(2, list.getListHomeBoardByPieceType(4).size());
        assertEquals(2, list.getListHomeBoardByOrder(2).size());
        assertEquals(1, list.getListHomeBoardByExcess(true).size());
        assertEquals(4, list.getListHomeBoardByBoardId(1).size());
        assertEquals(3, list.getListHomeBoardMappedByDay().size());
        // With two entries sharing id 1, the lookup returns the first one added, dated 10.
        assertEquals(10, list.getHomeBoardById(1).getDate());
        // An unknown day gives an empty list, not null.
        assertTrue(list.getListHomeBoardByDate(99).isEmpty());
        // Clearing drops the lookups too: the id search gives null and the excess list is empty.
        list.clear();
        assertNull(list.getHomeBoardById(1));
        assertTrue(list.getListHomeBoardByExcess(true).isEmpty());
    }

    @Test
    public void piecesReadFromJsonAreIndexedByIdAndType() {
        // Parses a JSON array of pieces, then looks them up by id (35 is Banana) and by type (two
        // of type 4, none of type 5).
        ListPiece pieces = GsonHelper.json2ListPiece(
                "[{\"id\":35,\"name\":\"Banana\",\"type\":4},{\"id\":36,\"name\":\"Abacaxi\",\"type\":4}]");
        assertEquals("Banana", pieces.getPieceById(35).getName());
        assertEquals(2, pieces.getListPieceByType(4).size());
        assertTrue(pieces.getListPieceByType(5).isEmpty());
        // An empty string and null both yield an empty list rather than null or an exception.
        assertTrue(GsonHelper.json2ListPiece("").isEmpty());
        assertTrue(GsonHelper.json2ListPiece(null).isEmpty());
    }
}
