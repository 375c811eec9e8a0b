/*
 * Hosts a four-tab ViewPager with a sliding tab strip, a toolbar and a tinted status bar. The tab
 * fragments are built once in onCreate, or taken from the FragmentManager after a recreation, and
 * the inner adapter returns those same instances. Menu clicks and profile results are forwarded
 * straight to the My Day fragment. Each creation also re-registers five daily repeating broadcast
 * alarms. Depending on the starting Intent's extras, it also loads local data into the shared
 * AppBundle project, or opens HistoryHomeBoardActivity for the day id one below today's.
 */
package com.zalvitra.meudiaalimentar.activity;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.astuetz.TabFragmentPagerAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.baseactivity.BaseActivity;
import com.zalvitra.meudiaalimentar.database.LoadLocalDataTask;
import com.zalvitra.meudiaalimentar.fragments.AboutFragment;
import com.zalvitra.meudiaalimentar.fragments.HistoryFragment;
import com.zalvitra.meudiaalimentar.fragments.MyDayFragment;
import com.zalvitra.meudiaalimentar.fragments.ProfileFragment;
import com.zalvitra.meudiaalimentar.listener.RequestChangePageListener;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.receiver.NotificationReceiver;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

public class MainActivity extends BaseActivity implements RequestChangePageListener {
    /**
     * Intent extra key; onCreate checks only that it is present, not its value, before starting
     * LoadLocalDataTask.
     */
    public static final String NEW_PROFILE = "new_profile";
    /**
     * Key of an int in a result Intent that names the tab the result is for; onActivityResult
     * compares it with the TAB_ constants.
     */
    public static final String RESULT_TO = "result_from";

    public static final String TAG = "MainActivity";
    public static final String SCHEDULE_ALARM_REGISTERED = "schedule_alarm_registered";
    /**
     * Pager positions. They index TITLES and ICONS and choose the fragment in getItem, so the four
     * must stay 0 to 3 in this order.
     */
    public static final int TAB_MY_DAY = 0;
    public static final int TAB_HISTORY = 1;
    public static final int TAB_MY_PROFILE = 2;
    public static final int TAB_ABOUT = 3;
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.toolbar_logo)
    ImageView toolbarLogo;
    private int currentColor;
    private SystemBarTintManager mTintManager;
    private TabPagerAdapter mPagerAdapter;
    /**
     * Action bar background from the last changeColor call. It is null until then, which makes the
     * first call set the color directly instead of fading.
     */
    private Drawable oldBackground = null;
    MyDayFragment mMyDayFragment;
    HistoryFragment mHistoryFragment;
    ProfileFragment mProfileFragment;
    AboutFragment mAboutFragment;

    /**
     * Add action. It is null until onCreateOptionsMenu runs, and setPrimaryItem checks for null
     * because it may run before the menu is built.
     */
    MenuItem mMenuAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);

        setSupportActionBar(toolbar);

        // The fragments are created once here and handed back by getItem, so results and menu
        // clicks reach these exact instances. Other code, like onActivityResult, calls them
        // directly and assumes they are the ones shown; after a recreation the pager shows the
        // ones the FragmentManager restored, so those are kept instead.
        mMyDayFragment = (MyDayFragment) restoredOr(TAB_MY_DAY, MyDayFragment.newInstance());
        // HistoryFragment receives this activity at creation. A new instance is built for the
        // argument even when restoredOr finds a restored one, and in that case the new one is
        // dropped.
        mHistoryFragment = (HistoryFragment) restoredOr(TAB_HISTORY, HistoryFragment.newInstance(this));
        mProfileFragment = (ProfileFragment) restoredOr(TAB_MY_PROFILE, ProfileFragment.newInstance());
        mAboutFragment = (AboutFragment) restoredOr(TAB_ABOUT, AboutFragment.newInstance());

        mTintManager = new SystemBarTintManager(this);
        mTintManager.setStatusBarTintEnabled(true);

        mPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());

        // Blank at first; setPrimaryItem sets the title for each page as it becomes current, and
        // leaves it blank on My Day, where the logo shows.
        getSupportActionBar().setTitle("");

        pager.setAdapter(mPagerAdapter);

        // give the PagerSlidingTabStrip the ViewPager
        tabs.setViewPager(pager);
        tabs.setTextColor(getResources().getColorStateList(R.color.text_color_tab));
        tabs.setIndicatorColor(getResources().getColor(android.R.color.white));

        mTintManager.setTintColor(getResources().getColor(R.color.color_primary));

        //set the margin
        int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        pager.setPageMargin(pageMargin);

        //adding the default pieces to new profile
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(NEW_PROFILE)) {
                // When its listener fires, the loaded content replaces the data in the shared
                // AppBundle project.
                new LoadLocalDataTask(getApplicationContext(), new LoadLocalDataTask.OnAppContentLoadedListener() {
                    @Override
                    public void onAppContentLoaded(Project projectContent) {
                        AppBundle.mProject.setData(projectContent);
                    }
                }).execute();
            }
        }
        // Runs on every creation, recreations included, so all five alarms are registered again
        // each time.
        scheduleNotifications();

        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey(SplashActivity.SHOW_YESTERDAY_SUMMARY)) {
                // One is subtracted from the id of the current day, and that id is sent to
                // HistoryHomeBoardActivity with the summary flag, so the board opens on that day
                // above the tabs.
                long id = Utilities.getDayAsId(Calendar.getInstance());
                id = id - 1;
                Log.d(TAG, "Id show_yesterday_summary: " + id);
                Intent intent = new Intent(this, HistoryHomeBoardActivity.class);
                intent.putExtra(HistoryHomeBoardActivity.HISTORY_BOARD_DAY, id);
                intent.putExtra(SplashActivity.SHOW_YESTERDAY_SUMMARY, true);
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Kept so that setPrimaryItem can show the add action only on the My Day tab.
        mMenuAdd = menu.findItem(R.id.action_add);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.

        boolean result = true;
            // Summary and add both go to the My Day instance held in mMyDayFragment. Any other id,
            // Home/Up included, falls through to the superclass, and its return value is used.
            switch (item.getItemId()) {

                case R.id.action_summary:
                    mMyDayFragment.onOptionsItemSelected(item);
                    break;

                case R.id.action_add:
                    mMyDayFragment.onOptionsItemSelected(item);
                    break;

                default:
                    result = super.onOptionsItemSelected(item);
                    break;
            }
        return result;
    }

    /** The fragment restored for a pager position, under the tag FragmentPagerAdapter gives it. */
    private Fragment restoredOr(int position, Fragment fragment) {
        Fragment restored = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        // If nothing is stored under the tag, as on a first start, the freshly built fragment
        // passed in is returned.
        return restored != null ? restored : fragment;
    }

    private void openListPiece() {
        // Opens the piece list with PIECE_TYPE_NONE and does not ask for a result.
        Intent openListPiece = new Intent(this, ListPieceActivity.class);
        openListPiece.putExtra(ListPieceActivity.PIECE_TYPE, PieceType.PIECE_TYPE_NONE);
        startActivity(openListPiece);
    }

    /**
     * Paints the tab strip and status bar tint with the new color at once, then fades the action
     * bar from the previous layered drawable to the new one over 200 ms.
     */
    private void changeColor(int newColor) {
        tabs.setBackgroundColor(newColor);

        mTintManager.setTintColor(newColor);

        Drawable colorDrawable = new ColorDrawable(newColor);
        Drawable bottomDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        // The color layer sits over a transparent layer; the result is stored as oldBackground so
        // the next call fades from it.
        LayerDrawable ld = new LayerDrawable(new Drawable[]{colorDrawable, bottomDrawable});

        if (oldBackground == null) {
            getSupportActionBar().setBackgroundDrawable(ld);
        } else {
            TransitionDrawable td = new TransitionDrawable(new Drawable[]{oldBackground, ld});

            getSupportActionBar().setBackgroundDrawable(td);

            td.startTransition(200);

        }

        oldBackground = ld;

        currentColor = newColor;

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void doChangePage(int page) {
        // Positions follow the TAB_ constants. Changing the page makes the pager call
        // setPrimaryItem, which updates the title, the logo and the add action.
        pager.setCurrentItem(page);
    }

    /**
     * FragmentActivity already hands each result to the fragment that asked for it. A profile
     * result also goes to My Day, since that tab depends on profile data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {
            if (data.getExtras() != null) {
                if (data.getExtras().containsKey(RESULT_TO)) {
                    // If the stored value is not an int, getInt returns 0, which is TAB_MY_DAY and
                    // matches no case below.
                    int resultTo = data.getExtras().getInt(RESULT_TO);
                    // Only TAB_MY_PROFILE (2) is forwarded, to mMyDayFragment; any other value
                    // gets nothing beyond what the superclass already delivered.
                    switch (resultTo) {
                        case TAB_MY_PROFILE:
                            mMyDayFragment.onActivityResult(requestCode, resultCode, data);
                            break;
                    }
                }
            }
        }

    }

    /**
     * Adapter over the four fragments the activity holds. It reads the activity's fields, so it is
     * an inner class and must be created after those fields are set.
     */
    public class TabPagerAdapter extends TabFragmentPagerAdapter {
        /**
         * Parallel arrays indexed by page position. getCount uses the length of TITLES, so both
         * arrays need four entries in TAB_ order.
         */
        private final int[] TITLES = {R.string.tab_my_day, R.string.tab_history, R.string.tab_profile, R.string.tab_about};
        private final int[] ICONS = {R.drawable.ic_tab_my_day_off, R.drawable.ic_tab_history_off, R.drawable.ic_tab_profile_off, R.drawable.ic_tab_about};

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            if (mMenuAdd != null) {
                mMenuAdd.setVisible(position == TAB_MY_DAY);
            }

            toolbarLogo.setVisibility(position == TAB_MY_DAY ? View.VISIBLE : View.GONE);
            // Position 0 gives an empty title, 1 the history string, 2 the profile string, and any
            // other position, 3 included, the about string.
            getSupportActionBar().setTitle((position == TAB_MY_DAY ? "" :
                    (position == TAB_HISTORY ? getString(R.string.tab_history) :
                            (position == TAB_MY_PROFILE ? getString(R.string.tab_profile) : getString(R.string.tab_about)))));


        }

        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(TITLES[position]);
        }

        @Override
        public int getPageResIcon(int position) {
            return ICONS[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case TAB_MY_DAY:
                    fragment = mMyDayFragment;
                    break;
                case TAB_HISTORY:
                    fragment = mHistoryFragment;
                    break;
                case TAB_MY_PROFILE:
                    fragment = mProfileFragment;
                    break;
                case TAB_ABOUT:
                    fragment = mAboutFragment;
                    break;
                default:
                    fragment = mMyDayFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    private void scheduleNotifications() {
        // always (re)schedules; same request codes replace earlier alarms
        Boolean alarmScheduled = false;
        if (!alarmScheduled) {
            Utilities.saveBooleanOnPreferences(this, SCHEDULE_ALARM_REGISTERED, true);

            //schedule daily notification at 12h00
            scheduleNotification(12, 0, NotificationReceiver.NOTIFICATION_BREAKFAST);

            //schedule daily notification at 15h00
            scheduleNotification(15, 0, NotificationReceiver.NOTIFICATION_WATER);

            //schedule daily notification at 15h00
            scheduleNotification(15, 0, NotificationReceiver.NOTIFICATION_FRUIT);

            //schedule daily notification at 18h00
            scheduleNotification(18, 0, NotificationReceiver.NOTIFICATION_VEGETABLE);

            //schedule daily notification at 0h00
            scheduleNotification(0, 0, NotificationReceiver.NOTIFICATION_SUMMARY);
        }
    }

    /**
     * Targets hourOfDay:minute:00 today and moves it to tomorrow if that time has passed. At
     * 16:30, hour 15 gives 15:00 tomorrow and hour 18 gives 18:00 today; hour 0 lands on the
     * coming midnight.
     */
    private void scheduleNotification(int hourOfDay, int minute, int typeNotification) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        if (calendar.compareTo(Calendar.getInstance()) < 0) {
            calendar.add(Calendar.DATE, 1);
        }
        AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, NotificationReceiver.class);
        intent.putExtra(NotificationReceiver.TYPE_NOTIFICATION, typeNotification);
        long time = calendar.getTimeInMillis();
        Log.d(TAG, "Scheduling notification: " + typeNotification + " - " + time);
        // The notification type is the request code. PendingIntent matching ignores extras, so
        // these distinct codes are what keep the five alarms apart, since every intent targets the
        // same receiver.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, typeNotification, intent, 0);
        // Inexact daily repeat: the system may shift delivery to batch alarms, and RTC_WAKEUP
        // wakes the device if it is asleep.
        alarm.setInexactRepeating(AlarmManager.RTC_WAKEUP, time, AlarmManager.INTERVAL_DAY, pendingIntent);
    }

}
