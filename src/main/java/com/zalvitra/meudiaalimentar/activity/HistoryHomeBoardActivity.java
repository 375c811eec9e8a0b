/*
 * Shows the board of one past day in a grid and opens either a piece or that day's summary from
 * it. onCreate reads the day id and an optional yesterday-summary flag from the intent. initUi
 * then builds the adapter for that day, and if the flag is set, SummaryActivity is launched
 * straight away on top. Tapping a cell looks up the HomeBoard at that position and opens
 * PieceActivity with the history flag set. Any options menu item also opens the summary for the
 * same day id.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.adapter.HistoryBoardAdapter;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;

/**
 * Activity that shows the board of a past day
 */
public class HistoryHomeBoardActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "HistoryHomeBoardActivity";
    HistoryBoardAdapter mAdapter;

    @InjectView(R.id.grid_board) GridView mGridViewMyDay;
    @InjectView(R.id.toolbar) Toolbar mToolbar;

    public static final String HISTORY_BOARD_DAY = "history_board_day";
    public static final String HISTORY_BOARD_ID = "history_board_id";
    /**
     * Stays -1 when the intent carries no day; that -1 is still handed to the adapter and to the
     * summary screen.
     */
    int mBoardDayId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_board);
        ButterKnife.inject(this);

        setSupportActionBar(mToolbar);

        boolean showYesterdaySummary = false;
        //Validate the passed date
        if(getIntent() != null && getIntent().getExtras() != null){
            if(getIntent().getExtras().containsKey(HISTORY_BOARD_DAY)){
                // The day is sent as a long, and the cast narrows it to the int id that the
                // adapter and SummaryActivity expect.
                mBoardDayId = (int)getIntent().getExtras().getLong(HISTORY_BOARD_DAY);
            }
            // Only the presence of this key counts; its value is never read.
            if(getIntent().getExtras().containsKey(SplashActivity.SHOW_YESTERDAY_SUMMARY)){
                showYesterdaySummary = true;
            }
        }

        Log.d(TAG, "Id show_yesterday_summary: "+mBoardDayId);

        //Fill the UI
        initUi();

        // Started after initUi, so when the summary closes this activity is underneath with its
        // grid already filled.
        if(showYesterdaySummary){
            Intent intent = new Intent(this, SummaryActivity.class);
            intent.putExtra(SummaryActivity.SUMMARY_DAY_ID, mBoardDayId);
            startActivity(intent);
        }
    }

    private void initUi() {
        mAdapter = new HistoryBoardAdapter(getApplicationContext(), mBoardDayId);
        mGridViewMyDay.setAdapter(mAdapter);
        mGridViewMyDay.setOnItemClickListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item, whatever its id, opens the summary; the superclass still gets the item
        // afterwards.
        openSummary();
        return super.onOptionsItemSelected(item);
    }

    public void openSummary(){
        Intent intent = new Intent(this, SummaryActivity.class);
        intent.putExtra(SummaryActivity.SUMMARY_DAY_ID, mBoardDayId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Items of no type or a disabled slot don't open a piece
        if(id == PieceType.PIECE_TYPE_NONE || id == PieceType.PIECE_TYPE_DISABLE){
            return;
        }
        HomeBoard homeBoard = mAdapter.getHomeBoard(position);
        // A position with no HomeBoard makes the tap do nothing.
        if(homeBoard != null) {
            openPiece(homeBoard);
        }
    }

    private void openPiece(HomeBoard homeBoard) {
        Intent intent = new Intent(this, PieceActivity.class);
        intent.putExtra(PieceActivity.HOME_BOARD, homeBoard);
        intent.putExtra(PieceActivity.FROM_HISTORY, true);
        startActivity(intent);
    }
}
