/*
 * Chooses one message for a day's summary and shows it under that day's date. onCreateView
 * inflates the layout, binds the TextView, reads the optional day id and then calls doSummary,
 * which writes to that view and so must run after binding. doSummary splits the day's entries from
 * the shared AppBundle.mProject into excess and non-excess lists, counts scored slots left empty,
 * and picks a string resource from those counts.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;

public class SummaryMessageFragment extends Fragment {
    public static final String TAG = "SummaryMessageFragment";
    /**
     * Same key text as SummaryChartFragment.SUMMARY_DAY_ID, so one arguments Bundle can serve both
     * fragments.
     */
    public static final String SUMMARY_DAY_ID = "summary_day_id";

    @InjectView(R.id.textview_summary)
    TextView mTextViewSummary;

    int mTodayId = 0;
    /**
     * Day summarized; it stays 0 when no argument is given.
     */
    int mDayId = 0;

    public SummaryMessageFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary_message, container, false);
        ButterKnife.inject(this, rootView);

        mTodayId = (int) Utilities.getDayAsId(Calendar.getInstance());
        if (getArguments() != null && getArguments().containsKey(SUMMARY_DAY_ID)) {
            mDayId = getArguments().getInt(SUMMARY_DAY_ID);
        }

        doSummary();

        return rootView;
    }

    public void doSummary() {
        int message = 0;
        int missed = 0;
        int missedFruits = 0;
        int missedVegetables = 0;
        int missedDairy = 0;
        ListHomeBoard mListHomeBoard = new ListHomeBoard();
        ListHomeBoard mListHomeBoardExtra = new ListHomeBoard();
        ListHomeBoard mListHomeBoardNonExtra = new ListHomeBoard();

        int boardId = 0;

        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate(mDayId));
        mListHomeBoardExtra.addAll(mListHomeBoard.getListHomeBoardByExcess(true));
        mListHomeBoardNonExtra.addAll(mListHomeBoard.getListHomeBoardByExcess(false));

        // With no entries, boardId stays 0, so BoardSetup.getBoardSetup(0) is used rather than the
        // project's current setup.
        if(mListHomeBoard.size() > 0) {
            boardId = mListHomeBoard.get(0).getBoardId();
        }

        int[] boardSetup = BoardSetup.getBoardSetup(boardId);
        // Starts at the slot count and is reduced below by each slot that is not scored.
        float total = boardSetup.length;

        int extra = mListHomeBoardExtra.size();
        int extraSugar = mListHomeBoardExtra.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_PURPLE).size();
        int extraProtein = mListHomeBoardExtra.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_MUSTARD).size();
        int extraCarbohydrates = mListHomeBoardExtra.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_BROWN).size();
        int extraFats = mListHomeBoardExtra.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_YELLOW).size();



        // Water, disabled and none slots are not scored. Any other slot i counts as missed when no
        // non-excess entry has order i. Example: 10 slots with 2 water give a total of 8, and 2
        // missed give 75 percent.
        for(int i=0; i<boardSetup.length ; i++){
            if(boardSetup[i] == PieceType.PIECE_TYPE_WATER || boardSetup[i] == PieceType.PIECE_TYPE_DISABLE || boardSetup[i] == PieceType.PIECE_TYPE_NONE) {
                total = total - 1;
            } else {
                ArrayList<HomeBoard> listHomeBoard = mListHomeBoardNonExtra.getListHomeBoardByOrder(i);
                if(listHomeBoard.size() == 0) {
                    missed = missed + 1;
                    if(boardSetup[i] == PieceType.PIECE_TYPE_LIGHT_GREEN) {    missedFruits++; }
                    if(boardSetup[i] == PieceType.PIECE_TYPE_DARK_GREEN) {    missedVegetables++; }
                    if(boardSetup[i] == PieceType.PIECE_TYPE_DARK_BLUE) {    missedDairy++; }
                }
            }
        }

        // If every slot is excluded, total is 0 and this becomes NaN; NaN fails both branches
        // below, so message stays 0.
        float percent = (total - missed)/total*100;

        if (percent >= 100) { // SUCCESS
            if (extra > 0) {
                // Each check asks whether all excess entries are of one type, tried in order:
                // purple, mustard, brown, yellow.
                if(extraSugar == extra) {
                    message = R.string.message_extraSugar;
                } else if(extraProtein == extra) {
                    message = R.string.message_extraProtein;
                } else if(extraCarbohydrates == extra) {
                    message = R.string.message_extraCarbohydrates;
                } else if(extraFats == extra) {
                    message = R.string.message_extraFats;
                } else {
                    message = R.string.message_excess;
                }
            } else {
                message = R.string.message_success;
            }
        } else if (percent < 100) {
            // Here missed is above 0, so each check asks whether every missed slot is of that one
            // type.
            if(missedFruits == missed) {
                message = R.string.message_missedFruits;
            } else if (missedVegetables == missed) {
                message = R.string.message_missedVegetables;
            } else if (missedDairy == missed) {
                message = R.string.message_missedDairy;
            } else {
                message = R.string.message_anyMissed;
            }
        }

        // The date comes first, then a blank line, then the chosen message.
        String summaryDate = Utilities.getDayIdAsDateString(mDayId);

        mTextViewSummary.setText(summaryDate + "\n\n" + getString(message));
    }
}
