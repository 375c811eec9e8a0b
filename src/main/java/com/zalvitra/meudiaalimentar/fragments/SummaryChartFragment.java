/*
 * Draws a day's summary as nine bar charts: one per food piece type, plus one for water.
 * onCreateView inflates the layout, binds the frames, reads the optional day id and calls
 * doSummary. doSummary pulls that day's HomeBoard entries from the shared AppBundle.mProject and
 * picks a board setup, then hands both to createCharts. createCharts stores the 1dp and 2dp pixel
 * sizes in fields that styleChartSlot reads later, so they must be set before any slot is styled.
 * createChartFor draws one segment per slot the setup gives a type, while createWaterChart draws
 * drunk against missing parts of a 2000 volume target.
 */
package com.zalvitra.meudiaalimentar.fragments;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.BoardSetup;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SummaryChartFragment extends Fragment {
    /**
     * Log tag, used when a day id argument is read.
     */
    public static final String TAG = "SummaryChartFragment";
    /**
     * Arguments key for the day to chart; if it is absent, mDayId stays 0.
     */
    public static final String SUMMARY_DAY_ID = "summary_day_id";

    @InjectView(R.id.chart_dark_blue)
    FrameLayout chartDarkBlue;
    @InjectView(R.id.chart_brown)
    FrameLayout chartBrown;
    @InjectView(R.id.chart_dark_green)
    FrameLayout chartDarkGreen;
    @InjectView(R.id.chart_light_green)
    FrameLayout chartLightGreen;
    @InjectView(R.id.chart_mustard)
    FrameLayout chartMustard;
    @InjectView(R.id.chart_purple)
    FrameLayout chartPurple;
    @InjectView(R.id.chart_red)
    FrameLayout chartRed;
    @InjectView(R.id.chart_yellow)
    FrameLayout chartYellow;
    @InjectView(R.id.chart_water)
    FrameLayout chartWater;

    int mTodayId = 0;
    /**
     * Day whose entries are charted; this value is passed to getListHomeBoardByDate even when it
     * is the default 0.
     */
    int mDayId = 0;
    /**
     * Pixel sizes of 2dp and 1dp for the current display, written by createCharts and used as slot
     * margins in styleChartSlot.
     */
    private int dimen_2dp;
    private int dimen_1dp;

    public SummaryChartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_summary_chart, container, false);
        // Binding must come before doSummary, because createChartFor and createWaterChart look up
        // children of the injected frames.
        ButterKnife.inject(this, rootView);

        mTodayId = (int) Utilities.getDayAsId(Calendar.getInstance());
        if (getArguments() != null && getArguments().containsKey(SUMMARY_DAY_ID)) {
            mDayId = getArguments().getInt(SUMMARY_DAY_ID);
            Log.d(TAG, "Day Id: " + mDayId);
        }

        doSummary();
        return rootView;
    }

    /**
     * When the day has entries, the first entry's board id decides the setup for every chart;
     * otherwise the project's current setup is used.
     */
    private void doSummary() {
        ListHomeBoard mListHomeBoard = new ListHomeBoard();
        mListHomeBoard.addAll(AppBundle.mProject.getListHomeBoard().getListHomeBoardByDate(mDayId));

        int[] boardSetup = AppBundle.mProject.getBoardSetup();
        if(mListHomeBoard.size() > 0) {
            boardSetup = BoardSetup.getBoardSetup(mListHomeBoard.get(0).getBoardId());
        }

        createCharts(mListHomeBoard, boardSetup);
    }

    private void createCharts(ListHomeBoard mListHomeBoard, int[] boardSetup) {
        Resources r = getResources();
        // applyDimension returns a float and the cast truncates it: at density 1.5, 2dp gives 3.0,
        // stored as 3, and 1dp gives 1.5, stored as 1.
        dimen_2dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, r.getDisplayMetrics());
        dimen_1dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, r.getDisplayMetrics());

        // Each piece type maps to a fixed chart view.
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_MUSTARD, chartMustard);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_DARK_BLUE, chartDarkBlue);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_LIGHT_GREEN, chartLightGreen);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_DARK_GREEN, chartDarkGreen);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_YELLOW, chartYellow);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_RED, chartRed);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_PURPLE, chartPurple);
        createChartFor(boardSetup, mListHomeBoard, PieceType.PIECE_TYPE_BROWN, chartBrown);
        // Water gets its own builder because its bar shows a volume, not a count of slots.
        createWaterChart(boardSetup, mListHomeBoard, chartWater);
    }

    /**
     * Sums the water volume of the day's water entries and shows it as a bar split into a filled
     * part and a missing part, with a percent label.
     */
    private void createWaterChart(int[] boardSetup, ListHomeBoard boardList, FrameLayout chartView) {
        int pieceType = PieceType.PIECE_TYPE_WATER;
        ArrayList<HomeBoard> boardByPieceType = boardList.getListHomeBoardByPieceType(pieceType);

        float waterVolume = 0;
        for(HomeBoard hb : boardByPieceType) {
            waterVolume += Pieces.getWaterVolume(hb.getPieceId());
        }

        TextView titleChart = (TextView) chartView.findViewById(R.id.chart_title);
        // Strips the "Grupo: " prefix and upper-cases the first letter; charAt(0) throws if the
        // remaining name is empty.
        String title = getString(PieceType.getPieceTypeName(pieceType)).replace("Grupo: " ,"");
        title = Character.toString(title.charAt(0)).toUpperCase() + title.substring(1);
        titleChart.setText(title);

        LinearLayout chartBars = (LinearLayout) chartView.findViewById(R.id.chart_bars);
        // With a weight sum of 1, each segment's weight is its fraction of the bar.
        chartBars.setWeightSum(1f);

        float slotWeightOn = 0f;
        float slotWeightOff = 0f;

        List <Float> waterAmounts = new ArrayList<>();

        // The bar is full at 2000 of water volume
        if (waterVolume >= 2000) {
            slotWeightOn = 1f;
            waterAmounts.add(slotWeightOn);
        } else if (waterVolume == 0) {
            slotWeightOff = 1f;
            waterAmounts.add(slotWeightOff);
        } else {
            slotWeightOff = 1f - (waterVolume/2000);
            slotWeightOn = waterVolume/2000;
            waterAmounts.add(slotWeightOff);
            waterAmounts.add(slotWeightOn);
        }

        // With two segments the first is the volume still missing, drawn empty, and the second the
        // volume drunk, drawn filled; one segment is empty only when slotWeightOn is 0, no water.
        for (int i=1 ; i <= waterAmounts.size() ; i++) {
            // A single segment is both first and last, so styleChartSlot gives it the one-slot
            // drawable.
            View slot = new View(getActivity());
            chartBars.addView(slot);
            styleChartSlot(slot, pieceType, waterAmounts.get(i-1), i == 1, i == waterAmounts.size(), slotWeightOn == 0 || (i == 1 && waterAmounts.size() == 2));
        }

        Drawable backgroundChart = getResources().getDrawable(R.drawable.summary_chart_piece_background);
        backgroundChart.setColorFilter(getResources().getColor(PieceType.getBackgroundTypeColor(pieceType)), PorterDuff.Mode.MULTIPLY);
        chartBars.setBackground(backgroundChart);

        // The percent is truncated and not capped: a volume of 3000 shows 150%, and 1999 shows
        // 99%.
        int waterPercent = (int)(100*waterVolume/2000);

        int pieceColor = getResources().getColor(PieceType.getPieceTypeColor(pieceType));
        TextView excessChartView = (TextView) chartView.findViewById(R.id.chart_excess_text);

        excessChartView.setText(String.valueOf(waterPercent + "%"));
        // The appearance is applied before the color, because setTextAppearance also applies the
        // style's text color, which would otherwise replace the piece color.
        excessChartView.setTextAppearance(getContext(), R.style.TextAppearance_AppCompat_Medium);
        excessChartView.setTextColor(pieceColor);
    }

    /**
     * Draws one equal segment per slot the setup gives pieceType; the first segments are filled,
     * up to the number of entries, and the rest are faded. Example: with 4 slots and 2 entries,
     * segments 1 and 2 are filled, 3 and 4 are faded, and the label shows "-2". With 5 entries,
     * all 4 are filled and the label shows "+1".
     */
    private void createChartFor(int[] boardSetup, ListHomeBoard boardList, int pieceType, FrameLayout chartView) {
        ArrayList<HomeBoard> boardByPieceType = boardList.getListHomeBoardByPieceType(pieceType);
        int totalSlots = BoardSetup.getTotalSlotsFor(boardSetup, pieceType);

        TextView titleChart = (TextView) chartView.findViewById(R.id.chart_title);
        String title = getString(PieceType.getPieceTypeName(pieceType)).replace("Grupo: " ,"");
        title = Character.toString(title.charAt(0)).toUpperCase() + title.substring(1);
        titleChart.setText(title);

        LinearLayout chartBars = (LinearLayout) chartView.findViewById(R.id.chart_bars);
        // Float division: when totalSlots is 0 this is Infinity, but the loop then adds no
        // segment.
        float slotWeight = 1f/totalSlots;
        chartBars.setWeightSum(1f);

        for (int i=1 ; i <= totalSlots ; i++) {
            View slot = new View(getActivity());
            chartBars.addView(slot);
            styleChartSlot(slot, pieceType, slotWeight, i == 1, i == totalSlots, i > boardByPieceType.size());
        }

        // The bar background is tinted by multiplying it with the type's background color.
        Drawable backgroundChart = getResources().getDrawable(R.drawable.summary_chart_piece_background);
        backgroundChart.setColorFilter(getResources().getColor(PieceType.getBackgroundTypeColor(pieceType)), PorterDuff.Mode.MULTIPLY);
        chartBars.setBackground(backgroundChart);

        int pieceColor = getResources().getColor(PieceType.getPieceTypeColor(pieceType));

        // Negative when there are more entries than slots; 0 when they match exactly, including
        // when there are no slots and no entries.
        int piecesRemaining = totalSlots - boardByPieceType.size();
        TextView excessChartView = (TextView) chartView.findViewById(R.id.chart_excess_text);

        // The completion image appears only on an exact match, and the excess text is left unset.
        if (piecesRemaining == 0) {
            ImageView completeChartView = (ImageView) chartView.findViewById(R.id.chart_complete_text);
            completeChartView.setColorFilter(pieceColor, PorterDuff.Mode.MULTIPLY);
            completeChartView.setVisibility(View.VISIBLE);
        } else {
            // Shows the sign and the size of the difference, "+" for excess and "-" for shortfall.
            excessChartView.setText(String.valueOf((piecesRemaining < 0? "+" : "-") + Math.abs(piecesRemaining)));
            excessChartView.setTextColor(pieceColor);
        }

    }

    /**
     * Requires that the slot was already added to a LinearLayout, so that getLayoutParams returns
     * LinearLayout.LayoutParams; this is why each caller runs addView first.
     */
    private void styleChartSlot(View slot, int pieceType, float slotWeight, boolean isFirst, boolean isLast, boolean isEmpty) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) slot.getLayoutParams();

        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The weight shares the bar's space among segments within the weight sum of 1 set by the
        // caller.
        lp.weight = slotWeight;
        lp.topMargin = dimen_2dp;
        lp.bottomMargin = dimen_2dp;
        lp.leftMargin = dimen_1dp;
        lp.rightMargin = dimen_1dp;
        // Water segments touch with no gap between them; only the outer ends get the 2dp margins
        // set below.
        if (pieceType == PieceType.PIECE_TYPE_WATER) {
            lp.leftMargin = 0;
            lp.rightMargin = 0;
        }

        Drawable backgroundSlot;
        int slotColor = PieceType.getPieceTypeColor(pieceType);

        // Empty slots use the type's 30-alpha color variant instead of the full color.
        if(isEmpty) {   slotColor = PieceType.getPieceTypeColorAlpha30(pieceType); }

        // The ends of the bar get their own slot drawables and a 2dp outer margin; a lone segment
        // takes both.
        if(isFirst && isLast) {
            lp.leftMargin = dimen_2dp;
            lp.rightMargin = dimen_2dp;
            backgroundSlot = getResources().getDrawable(R.drawable.summary_chart_piece_one_slot);
            backgroundSlot.setColorFilter(getResources().getColor(slotColor), PorterDuff.Mode.MULTIPLY);
        } else if (isFirst) {
            lp.leftMargin = dimen_2dp;
            backgroundSlot = getResources().getDrawable(R.drawable.summary_chart_piece_first_slot);
            backgroundSlot.setColorFilter(getResources().getColor(slotColor), PorterDuff.Mode.MULTIPLY);
        } else if (isLast) {
            lp.rightMargin = dimen_2dp;
            backgroundSlot = getResources().getDrawable(R.drawable.summary_chart_piece_last_slot);
            backgroundSlot.setColorFilter(getResources().getColor(slotColor), PorterDuff.Mode.MULTIPLY);
        } else {
            // Middle segments use the color resource itself as their drawable, so no tint is
            // applied.
            backgroundSlot = getResources().getDrawable(slotColor);
        }

        slot.setBackground(backgroundSlot);
    }

}
