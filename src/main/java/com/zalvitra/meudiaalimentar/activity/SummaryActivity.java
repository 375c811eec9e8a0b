/*
 * Shows the summary of one day as a two-page swipeable pager, with a chart page and a message
 * page. onCreate reads the day id from the intent and builds SummaryAdapter with it. Each page
 * fragment receives that id in its arguments under SUMMARY_DAY_ID. The activity listens to page
 * changes only to keep the two indicator views' selected state in step with the visible page.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.fragments.SummaryChartFragment;
import com.zalvitra.meudiaalimentar.fragments.SummaryMessageFragment;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

public class SummaryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public static final String TAG = "SummaryActivity";
    /**
     * The same key names the day id in the intent extras and in each page fragment's arguments.
     */
    public static final String SUMMARY_DAY_ID = "summary_day_id";
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    @InjectView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    @InjectView(R.id.viewpager_summary)
    ViewPager mPager;
    @InjectView(R.id.pager_icon_1)
    View pagerIcon1;
    @InjectView(R.id.pager_icon_2)
    View pagerIcon2;

    int mTodayId = 0;
    /**
     * Stays 0 when the intent carries no SUMMARY_DAY_ID extra, and that 0 is then passed to both
     * pages.
     */
    int mDayId = 0;

    private SummaryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_summary);
        // Must run after setContentView, because it looks up the annotated views in the inflated
        // layout; mToolbar and the other view fields are null before it.
        ButterKnife.inject(this);
        mTodayId = (int)Utilities.getDayAsId(Calendar.getInstance());

        if(getIntent()!=null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(SUMMARY_DAY_ID)) {
            mDayId = getIntent().getExtras().getInt(SUMMARY_DAY_ID);
            Log.d(TAG, "Day Id: " + mDayId);
        }

        setToolbar();

        mAdapter = new SummaryAdapter(getSupportFragmentManager(),mDayId);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mPager.setCurrentItem(0);
        // The first indicator is selected explicitly to match the starting page 0.
        pagerIcon1.setSelected(true);
    }

    public void setToolbar(){
        setSupportActionBar(mToolbar);
        toolbarLogo.setVisibility(View.GONE);
        // getSupportActionBar returns the toolbar only after setSupportActionBar has run, so this
        // order matters.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(getString(R.string.toolbar_title_summary));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With two pages, position 0 selects the first indicator and position 1 the second, and
        // the other indicator is deselected.
        pagerIcon1.setSelected(position==0);
        pagerIcon2.setSelected(position==1);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Static, so it holds no reference to the activity; it keeps only the day id to pass into new
     * page fragments.
     */
    static class SummaryAdapter extends FragmentPagerAdapter {

        private final int dayId;

        public SummaryAdapter(FragmentManager fragmentManager, int dayId) {
            super(fragmentManager);
            this.dayId = dayId;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment returnFragment;
            if(position == 0) {
                returnFragment = new SummaryChartFragment();
                Bundle args = new Bundle();
                args.putInt(SUMMARY_DAY_ID, dayId);

                returnFragment.setArguments(args);
            } else {
                returnFragment = new SummaryMessageFragment();
                Bundle args = new Bundle();
                args.putInt(SUMMARY_DAY_ID, dayId);

                returnFragment.setArguments(args);
            }

            return returnFragment;
        }

        @Override
        public int getCount() {
            // Fixed at two, matching the two indicator views.
            return 2;
        }
    }
}
