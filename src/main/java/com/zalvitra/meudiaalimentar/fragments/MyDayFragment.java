/*
 * Shows today's meal board as a grid and sends taps and menu actions to the piece picker, piece
 * detail and summary screens. Tapping an empty cell opens the picker for that cell's type and
 * position, tapping a filled cell opens its detail, and the add action opens the picker with no
 * type and no position. An OK result from another screen either reopens the picker, for an add or
 * replace request, or reloads the board from the database into AppBundle.mProject and refreshes
 * the adapter. The board, its setup and its schema id are read from the shared AppBundle.mProject.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.activity.ListPieceActivity;
import com.zalvitra.meudiaalimentar.activity.PieceActivity;
import com.zalvitra.meudiaalimentar.activity.SummaryActivity;
import com.zalvitra.meudiaalimentar.adapter.HomeBoardAdapter;
import com.zalvitra.meudiaalimentar.database.ReloadHomeBoardTask;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

public class MyDayFragment extends Fragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "MyDayFragment";

    /**
     * Extras keys that a returning screen sets to ask this fragment to reopen the picker instead
     * of reloading the board; onActivityResult checks for them.
     */
    public static final String REPLACE_REQUEST = "replace_request";
    public static final String REPLACE_REQUEST_HOME_BOARD = "replace_request_home_board";
    public static final String ADD_REQUEST = "add_request";
    public static final String ADD_REQUEST_PIECE_TYPE = "add_request_piece_type";
    /**
     * Request codes for the detail and picker screens; onActivityResult does not tell them apart
     * and goes only by the returned extras.
     */
    public static final int PIECE_DETAIL_REQUEST = 911;
    public static final int LIST_PIECES_REQUEST = 91;
    /**
     * Sent as PIECE_POSITION when a new item is added instead of filling a given cell.
     */
    public static final int NO_POSITION = -1;   //used to open ListPieceActivity for adding a new item

    @InjectView(R.id.grid_my_day) GridView mGridViewBoard;

    HomeBoardAdapter mAdapter;

    public static MyDayFragment newInstance() {
        MyDayFragment f = new MyDayFragment();

        return f;
    }

    public MyDayFragment(){
        //Required empty constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_my_day, container, false);
        // Views must be bound before initUi, because it sets the adapter on mGridViewBoard.
        ButterKnife.inject(this, rootView);
        initUi();

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The add action opens the picker with PIECE_TYPE_NONE and NO_POSITION; any other item id
     * opens the summary for today, whose id is Utilities.getDayAsId on the current calendar, cast
     * to int.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        //handle ActionBar clicks
        if (item.getItemId() == R.id.action_add) {
            //Open ListPiece to add new piece
            openListPiece(PieceType.PIECE_TYPE_NONE, NO_POSITION, null);
        } else {
            //Open SummaryActivity
            Intent intent = new Intent(getActivity(), SummaryActivity.class);
            intent.putExtra(SummaryActivity.SUMMARY_DAY_ID, (int) Utilities.getDayAsId(Calendar.getInstance()));
            getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            startActivity(intent);
        }


        return super.onOptionsItemSelected(item);
    }

    private void initUi(){
        // The adapter supplies the HomeBoard for each cell and, as the item id, the cell's piece
        // type, which onItemClick checks and passes on as the type.
        mAdapter = new HomeBoardAdapter(getActivity());
        mGridViewBoard.setAdapter(mAdapter);
        mGridViewBoard.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Log.d(TAG, "Position : " + position);

        //items of no type or a disabled slot are not clickable
        if( id == PieceType.PIECE_TYPE_NONE ||  id == PieceType.PIECE_TYPE_DISABLE )
            return;

        // A null HomeBoard means the cell is still empty; its id then goes to the picker as the
        // piece type, together with the tapped position.
        HomeBoard homeBoard = mAdapter.getHomeBoard(position);

        if( homeBoard == null ) //open list pieces if home board is null
            openListPiece((int) id, position, null);
        else //open piece to edit
            openPiece(homeBoard);
    }

    private void openPiece(HomeBoard homeBoard){
        Intent intent = new Intent(getActivity(), PieceActivity.class);
        intent.putExtra(PieceActivity.HOME_BOARD, homeBoard);
        startActivityForResult(intent, PIECE_DETAIL_REQUEST);
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Replacement mode is signalled only by the presence of HOME_BOARD_TO_REPLACE; the project's
     * board schema id is sent in every case.
     */
    private void openListPiece(int type, int position, HomeBoard homeBoardToReplace){
        Intent intent = new Intent(getActivity(), ListPieceActivity.class);
        intent.putExtra(ListPieceActivity.PIECE_TYPE, type);
        intent.putExtra(ListPieceActivity.PIECE_POSITION, position);
        intent.putExtra(ListPieceActivity.BOARD_TYPE, AppBundle.mProject.getBoardSchemaId());
        if( homeBoardToReplace != null ) //we only send this argument if in Replacement Mode
            intent.putExtra(ListPieceActivity.HOME_BOARD_TO_REPLACE, homeBoardToReplace);
        startActivityForResult(intent, LIST_PIECES_REQUEST);    //we will refresh Adapter list onActivityResult()
        getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as the user backing out, leaves the board as it
        // is.
        if (resultCode == Activity.RESULT_OK) {
            if( data != null && data.getExtras() != null && data.getExtras().containsKey(ADD_REQUEST) ){
                // Bundle.getInt returns 0 when the type extra is missing, so 0 would then reach
                // openListPiece as the type.
                int type = data.getExtras().getInt(ADD_REQUEST_PIECE_TYPE);
                // Water is opened at the position of the first water slot in the board setup, and
                // every other type is opened with no position.
                if( type != PieceType.PIECE_TYPE_WATER )
                    openListPiece(type, NO_POSITION, null);
                else
                    openListPiece(type, getWaterPosition(), null);
            }
            else if( data != null && data.getExtras() != null && data.getExtras().containsKey(REPLACE_REQUEST) ){
                // Replacement reopens the picker at the replaced board's own type and position and
                // passes the board itself, which puts the picker in replacement mode.
                HomeBoard homeBoardToReplace = (HomeBoard) data.getExtras().get(REPLACE_REQUEST_HOME_BOARD);
                openListPiece(homeBoardToReplace.getType(), homeBoardToReplace.getPosition(), homeBoardToReplace);
            }
            else{
                // Any other OK result, including one with no extras, reloads all home board rows
                // in the background; the project's list is replaced first, then the adapter is
                // told to refresh.
                new ReloadHomeBoardTask(getActivity(), new ReloadHomeBoardTask.OnHomeBoardLoaded() {
                    @Override
                    public void onHomeBoardLoaded(ListHomeBoard listHomeBoard) {
                        //Refresh Project MyDay Status
                        AppBundle.mProject.setListHomeBoard(listHomeBoard);
                        mAdapter.refreshList();
                    }
                }).execute();
            }
        }
    }

    /**
     * Returns the index of the first water slot in the board setup, or 0 if there is none, which
     * cannot be told apart from a real match at index 0.
     */
    private int getWaterPosition(){
        // Example: with water at indexes 3 and 5 of the setup, the loop stops at index 3 and
        // returns 3.
        int position = 0;
        for( int i = 0; i < AppBundle.mProject.getBoardSetup().length; i++ ){
            if( AppBundle.mProject.getBoardSetup()[i] == PieceType.PIECE_TYPE_WATER ) {
                position = i;
                break;
            }
        }
        return position;
    }
}
