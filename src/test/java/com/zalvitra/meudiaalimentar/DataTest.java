/*
 * Checks AccessDataSource round trips on the real database: insert with true, update with false,
 * reads through getAll and the lists' by-id lookups, and deletes by ids. The first test covers
 * users, home boards and the current project; the second covers boards, pieces and items, whose
 * ids are set by the test and survive both insert and update.
 */
package com.zalvitra.meudiaalimentar;

import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.Board;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.Item;
import com.zalvitra.meudiaalimentar.models.Piece;
import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.models.lists.ListBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.models.lists.ListItem;
import com.zalvitra.meudiaalimentar.models.lists.ListPiece;
import com.zalvitra.meudiaalimentar.models.lists.ListUser;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class DataTest extends AppTestCase {

    @Test
    public void usersAndHomeBoardsAreInsertedUpdatedReadAndDeleted() {
        AccessDataSource source = new AccessDataSource(app);
        User first = saveUser();
        User second = user(0, 2, 180, 80, 40);
        ListUser users = new ListUser();
        users.add(second);
        source.insertListUser(true, users);
        first.setWeight(58);
        // With false the call changes first's existing row, so the table still holds two users.
        assertEquals(1, source.insertUser(false, first));
        ListUser saved = source.getAllUser();
        assertEquals(2, saved.size());
        // get(0) is the user added second, the one 180 cm tall, so getAllUser does not return rows
        // in the order they were added.
        assertEquals(180, saved.get(0).getHeight());
        assertEquals(58, saved.getUserById(first.getId()).getWeight());
        // Birth date and time come back unchanged although only weight was edited.
        assertEquals(first.getBirthDate(), saved.getUserById(first.getId()).getBirthDate());
        assertEquals("07:30", saved.getUserById(first.getId()).getTime());

        HomeBoard kept = place(today(), 18, 3, 0, false);
        place(today(), 2, 2, 20, true);
        ListHomeBoard homeBoards = source.getAllHomeBoard();
        // place returns an entry whose id is unset, so kept is replaced by a row read back with
        // its database id.
        kept = homeBoards.get(0);
        kept.setPieceId(19);
        ListHomeBoard update = new ListHomeBoard();
        update.add(kept);
        source.insertListHomeBoard(false, update);
        assertEquals(19, source.getAllHomeBoard().getHomeBoardById(kept.getId()).getPieceId());
        // The entry placed with extra set reads back as extra.
        assertTrue(source.getAllHomeBoard().get(1).isExtra());

        // With false the row whose uid is listed is deleted, leaving the other entry.
        source.deleteDataWhereIds(false, "_homeboard", "uid", new int[]{kept.getId()});
        assertEquals(1, source.getAllHomeBoard().size());
        // With true the same array removes the remaining entry as well, even though its uid is not
        // the one listed.
        source.deleteDataWhereIds(true, "_homeboard", "uid", new int[]{kept.getId()});
        assertEquals(0, source.getAllHomeBoard().size());

        Project project = source.getCurrentProject();
        // The current project takes its user from the first row getAllUser returns.
        assertEquals(saved.get(0).getId(), project.getUser().getId());
        source.close();
    }

    @Test
    public void boardsPiecesAndItemsKeepTheirIds() {
        AccessDataSource source = new AccessDataSource(app);
        Board board = new Board();
        board.setId(7);
        board.setType(3);
        // This date is beyond int range, so the check proves the full long survives storage.
        board.setDate(1450000000000L);
        ListBoard boards = new ListBoard();
        boards.add(board);
        source.insertListBoard(true, boards);
        // With false the board with id 7 is updated rather than added a second time.
        board.setType(4);
        source.insertListBoard(false, boards);
        Board savedBoard = source.getAllBoard().getBoardById(7);
        assertEquals(4, savedBoard.getType());
        assertEquals(1450000000000L, savedBoard.getDate());

        Piece piece = new Piece();
        piece.setId(35);
        piece.setName("Banana");
        piece.setType(4);
        ListPiece pieces = new ListPiece();
        pieces.add(piece);
        source.insertListPiece(true, pieces);
        piece.setName("Banana prata");
        // The update renames piece 35 in place, and the type lookup still finds exactly one piece
        // of type 4.
        source.insertListPiece(false, pieces);
        assertEquals("Banana prata", source.getAllPiece().getPieceById(35).getName());
        assertEquals(1, source.getAllPiece().getListPieceByType(4).size());

        Item item = new Item();
        item.setId(9);
        ListItem items = new ListItem();
        items.add(item);
        source.insertListItem(true, items);
        assertEquals(9, source.getAllItem().getItemById(9).getId());
        // The project is read after board 7 was saved, so its board list already holds that one
        // board.
        Project project = source.getCurrentProject();
        project.getListPiece().addAll(source.getAllPiece());
        // Lists handed back to their own setters keep their entries.
        project.setData(project);
        assertEquals(1, project.getListBoard().size());
        assertEquals(1, project.getListPiece().size());
        source.close();
    }
}
