/*
 * Lets the user pick a piece from a searchable list and store it on today's board, then returns to
 * the caller. onCreate reads the piece type, board slot and board type, plus an optional existing
 * HomeBoard to overwrite. initUI tints the status bar, colors the screen by type, loads the list
 * and shows or hides the type title. A click settles the piece's type and slot, fills a HomeBoard
 * and saves it through AccessDataSource. It then finishes with RESULT_OK and the My Day tab.
 * Search text typed in the action bar filters the adapter as it changes.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.adapter.ListPieceAdapter;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.Piece;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

public class ListPieceActivity extends BaseActivity implements AdapterView.OnItemClickListener, SearchView.OnQueryTextListener, MenuItemCompat.OnActionExpandListener{
    private static final String TAG = "ListPieceActivity";
    ListPieceAdapter mAdapter;
    /**
     * Board slot for the new piece; -1 means none was chosen and the first free slot of the
     * piece's type is looked up on click.
     */
    private int mPosition;
    private int mBoardType;
    private SystemBarTintManager mTintManager;
    @InjectView(R.id.toolbar_default) Toolbar mToolbar;
    @InjectView(R.id.layout_background) RelativeLayout mLayoutBackground;
    @InjectView(R.id.listview_pieces) ListView mListViewPieces;
    @InjectView(R.id.textview_piece_type_name) TextView mTextViewPieceTypeName;
    MenuItem mMenuItem;
    public static final String PIECE_TYPE = "piece_type";
    public static final String PIECE_POSITION = "position";
    public static final String BOARD_TYPE = "board_type";
    public static final String HOME_BOARD_TO_REPLACE = "home_board_to_replace";
    /**
     * Stays DISABLE unless all three required extras arrive; initUI uses it for the background
     * color and the list contents.
     */
    private int mPieceType = PieceType.PIECE_TYPE_DISABLE;
    String mTextFilter = "";
    /**
     * String resource id of the type's title; 0 hides the title view in initUI.
     */
    int mPieceTypeName = 0;
    HomeBoard mHomeBoardToReplace = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_piece);
        if(getIntent().getExtras() != null) {
            // All three keys must be present, or none is read and mPosition and mBoardType keep 0.
            if(getIntent().getExtras().containsKey(PIECE_TYPE) && getIntent().getExtras().containsKey(PIECE_POSITION) && getIntent().getExtras().containsKey(BOARD_TYPE)) {
                mPieceType = getIntent().getExtras().getInt(PIECE_TYPE);
                mPosition = getIntent().getExtras().getInt(PIECE_POSITION);
                mBoardType = getIntent().getExtras().getInt(BOARD_TYPE);
                mPieceTypeName = PieceType.getPieceTypeName(mPieceType);
                if(getIntent().getExtras().containsKey(HOME_BOARD_TO_REPLACE)) {
                    // Read only inside this branch, so a replacement board is ignored when a
                    // required extra is missing.
                    mHomeBoardToReplace = (HomeBoard)getIntent().getExtras().get(HOME_BOARD_TO_REPLACE);
                }
            }
        }
        // Runs after setContentView, since the views are found in the activity's inflated layout.
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);

        initUI();
    }

    private void initUI() {
        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);
        mTintManager.setTintColor(getResources().getColor(R.color.color_primary));

        mLayoutBackground.setBackgroundColor(getResources().getColor(PieceType.getBackgroundTypeColor(mPieceType)));
        mAdapter = new ListPieceAdapter(getApplicationContext(), mPieceType);
        mListViewPieces.setAdapter(mAdapter);
        mListViewPieces.setOnItemClickListener(this);

        if(mPieceTypeName == 0) {
            mTextViewPieceTypeName.setVisibility(View.GONE);
            // With no title shown, the bottom padding is copied to the top so the list keeps a gap
            // above it; with a title the top padding is 0 so the list sits right under it.
            mListViewPieces.setPadding(mListViewPieces.getPaddingLeft(), mListViewPieces.getPaddingBottom(), mListViewPieces.getPaddingRight(), mListViewPieces.getPaddingBottom());
        } else {
            mTextViewPieceTypeName.setVisibility(View.VISIBLE);
            mTextViewPieceTypeName.setText(mPieceTypeName);
            mTextViewPieceTypeName.setTextColor(getResources().getColor(PieceType.getPieceTypeColor(mPieceType)));
            mListViewPieces.setPadding(mListViewPieces.getPaddingLeft(), 0, mListViewPieces.getPaddingRight(), mListViewPieces.getPaddingBottom());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_list_piece, menu);

        mMenuItem = menu.findItem(R.id.action_search);
        // The search item's action view is the support SearchView; its expand and query listeners
        // are both this activity.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        MenuItemCompat.setOnActionExpandListener(mMenuItem, this);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        AccessDataSource accessDataSource = new AccessDataSource(getApplicationContext());
        //Get the piece from the id
        Piece piece;
        int pieceType = mPieceType;
        // A NONE list mixes types, so the row id is taken as a piece id and the real type comes
        // from that piece in the shared project list.
        if(mPieceType == PieceType.PIECE_TYPE_NONE){
            piece = AppBundle.mProject.getListPiece().getPieceById((int)id);
            pieceType = piece.getType();
        }

        int boardPosition = mPosition;
        // With no slot given, the first free slot for this type is searched on the chosen board,
        // e.g. slot 3 if it is the first slot of that type still empty today.
        if(boardPosition == -1) {
            boardPosition = findFirstFreePosition(pieceType, mBoardType);
        }

        boolean add = true;
        HomeBoard homeBoard = new HomeBoard();
        // Replacing reuses the passed entry instead of a new one and passes add as false to the
        // insert call.
        if(mHomeBoardToReplace != null) {
            homeBoard = mHomeBoardToReplace;
            add = false;
        }

        int[] boardSetup = BoardSetup.getBoardSetup(mBoardType);

        // Dated today even when an existing entry is reused, so its old date is overwritten.
        homeBoard.setDate((int)Utilities.getDayAsId(Calendar.getInstance()));
        homeBoard.setType(pieceType);
        homeBoard.setPieceId((int)id);
        homeBoard.setBoardId(mBoardType);
        // Positions past the board's slots are marked extra.
        homeBoard.setExtra(boardPosition >= boardSetup.length);
        homeBoard.setPosition(boardPosition);// Save the position in the board where to insert the new piece
        homeBoard.setWater(0);

        ListHomeBoard listHomeBoard = new ListHomeBoard();
        listHomeBoard.add(homeBoard);
        //Insert the new home board at the position
        accessDataSource.insertListHomeBoard(add, listHomeBoard);


        Intent returnIntent = new Intent();
        // The caller learns to show the My Day tab; the fade transition is set after finish.
        returnIntent.putExtra(MainActivity.RESULT_TO, MainActivity.TAB_MY_DAY);
        setResult(RESULT_OK,returnIntent);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public boolean onMenuItemActionExpand(MenuItem menuItem) {
        // Returning true lets the search item expand.
        return true;
    }

    @Override
    public boolean onMenuItemActionCollapse(MenuItem menuItem) {
        // Returning true lets the search item collapse.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        // false leaves submit handling to the SearchView's default action.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Every keystroke refilters the list; mTextFilter keeps the latest query.
        mTextFilter = s;
        mAdapter.setFilter(s);
        return false;
    }

    /**
     * Returns the lowest slot index whose setup type equals pieceType and that has no entry of
     * that type today. If every such slot is taken, it returns the board length plus the number of
     * today's entries marked extra.
     */
    public int findFirstFreePosition(int pieceType, int selectedBoard){
        //Get every homeBoard for that day
        ListHomeBoard listHomeBoardToday = new ListHomeBoard();
        long now = Utilities.getDayAsId(Calendar.getInstance());

        // Today's entries come from the list held in AppBundle.mProject, matched by today's day
        // id.
        listHomeBoardToday.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate((int)now));

        //Filter the list by piece type position
        ListHomeBoard listFilterByPieceType = new ListHomeBoard();
        listFilterByPieceType.addAll(listHomeBoardToday.getListHomeBoardByPieceType(pieceType));

        int[] boardSetup = BoardSetup.getBoardSetup(selectedBoard);

        //Check every position of the boardSetup and if not position of desired type found, return an extra position
        for(int i = 0; i < boardSetup.length; i++) {
            if(boardSetup[i] == pieceType) {
                ListHomeBoard listFilterByPos = new ListHomeBoard();
                listFilterByPos.addAll(listFilterByPieceType.getListHomeBoardByOrder(i));
                // No entry of this type at index i means slot i is still free.
                if(listFilterByPos.size() == 0) {
                    return i;
                }
            }
        }
        // Example: a board of 8 slots with 2 extra entries today gives 8 + 2 = 10, the next extra
        // position.
        int nextPosition = listHomeBoardToday.getListHomeBoardByExcess(true).size() + boardSetup.length;
        return nextPosition;
    }
}
