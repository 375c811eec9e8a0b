/*
 * Supplies a list of the days that have board entries, newest first. The constructor takes the
 * project's entries grouped by day id from AppBundle.mProject, copies the day ids into mListKeys
 * and sorts them in descending order. getItem and getItemId both return the day id at a position.
 * getView shows each day's date, or the today label when the id equals today's id, together with
 * its weekday.
 */
package com.zalvitra.meudiaalimentar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

/**
 * Adapter that creates the History Items
 */
public class HistoryAdapter extends BaseAdapter{

    private static final String TAG = "HistoryAdapter";

    private Context mContext;

    /** Map HomeBoard object with Day Id
     * List All Keys from ListHomeBoard
     */
    HashMap<Integer, ArrayList<HomeBoard>> mHomeBoardMappedByDate = new HashMap<>();
    /**
     * Day ids in display order; the row at position i shows mListKeys.get(i).
     */
    ArrayList<Integer> mListKeys = new ArrayList<>();

    int[] mMiniBoardViewId = {R.id.view0,R.id.view1,R.id.view2,R.id.view3,R.id.view4,R.id.view5,
                              R.id.view6,R.id.view7,R.id.view8,R.id.view9,R.id.view10,R.id.view11,
                              R.id.view12,R.id.view13,R.id.view14,R.id.view15,R.id.view16,R.id.view17,
                              R.id.view18,R.id.view19,R.id.view20,R.id.view21,R.id.view22,R.id.view23};

    /**
     * Today's day id, computed once at construction and used to choose the today label.
     */
    long mTodayId =0;

    LayoutInflater mInflater;

    public HistoryAdapter(Context context) {
        this.mContext = context;
        mInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mTodayId  = Utilities.getDayAsId(Calendar.getInstance());

        /**
         * Get list of Home Boards mapped by date (DAYID)
         */
        mHomeBoardMappedByDate = AppBundle.mProject.getListHomeBoard().getListHomeBoardMappedByDay();

        /**
         * Add all keys from HomeBoard list
         */
        for(Integer entry: mHomeBoardMappedByDate.keySet()){
            mListKeys.add(entry);
        }

        /**
         * Sort list of DayIds in descending order (newest first)
         */
        Collections.sort(mListKeys);
        // Example: keys 20, 5 and 12 sort to 5, 12, 20 and reverse to 20, 12, 5, which puts the
        // latest day at position 0.
        Collections.reverse(mListKeys);

        Log.d(TAG, "HomeBoard Mapped Size = " + mHomeBoardMappedByDate.size());

    }
    @Override
    public int getCount() {
        return mListKeys.size();
    }

    @Override
    public Object getItem(int i) {

        return mListKeys.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The day id doubles as the row id, so the id stays the same for a given day.
        return mListKeys.get(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        View row = view;
        int date = (Integer) getItem(i);

        if(row == null) {
            // A new row is inflated only when no recycled view is given; the texts of a recycled
            // row are fully rewritten below.
            row = mInflater.inflate(R.layout.item_history_v2, viewGroup, false);
        }

        TextView textViewDate = (TextView) row.findViewById(R.id.textview_date);
        TextView textViewWeekday = (TextView) row.findViewById(R.id.textview_weekday);

        textViewDate.setText("");

        String dateString;

        // mTodayId is a long and date is an int, so date is widened for the comparison.
        if(mTodayId == date) {
            dateString = mContext.getString(R.string.label_item_today);
        } else {
            dateString =  Utilities.getDayIdAsDateString(date);
        }

        String weekDay = Utilities.getDayIdAsWeekday(date);

        textViewDate.setText(dateString);
        textViewWeekday.setText(weekDay);

        return row;
    }


    public void refreshList(){
        // mListKeys is built once in the constructor, so this only redraws rows from the existing
        // keys.
        notifyDataSetChanged();
    }

}
