/*
 * Robolectric tests of the main screen's shell. They cover the four tabs and their titles, icons
 * and selection, and the toolbar's add action and logo, which change with the page. They also
 * cover the summary and add actions, the About page, and the daily reminder alarms scheduled at
 * start. The last test recreates the activity and checks that the menu actions and the My Day
 * button still act on the fragments now shown.
 */
package com.zalvitra.meudiaalimentar;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvitra.meudiaalimentar.activity.ListPieceActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.SummaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTestCase {

    @Test
    public void fourTabsSwitchPagesTitlesAndActionsAndRemindersAreScheduled() {
        MainActivity main = startMain();
        // The tab layout's child 0 is the strip that holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0);
        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        int[] titles = {R.string.tab_my_day, R.string.tab_history, R.string.tab_profile, R.string.tab_about};
        assertEquals(4, tabs.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            assertEquals(main.getString(titles[i]), tab.getText().toString());
            // Compound drawables are ordered left, top, right, bottom, so index 1 is the icon
            // drawn above each tab's title.
            assertNotNull(tab.getCompoundDrawables()[1]);
        }
        // On the first page the add action and the toolbar logo are shown.
        assertTrue(tabs.getChildAt(0).isSelected());
        assertTrue(toolbar.getMenu().findItem(R.id.action_add).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.toolbar_logo).getVisibility());

        // Moving to the profile page moves the selection, sets the action bar title to the tab's
        // name, and hides both the add action and the logo.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());
        assertEquals(main.getString(R.string.tab_profile), main.getSupportActionBar().getTitle());
        assertFalse(toolbar.getMenu().findItem(R.id.action_add).isVisible());
        assertEquals(View.GONE, main.findViewById(R.id.toolbar_logo).getVisibility());

        // Five daily reminders, one per type.
        assertEquals(5, shadowOf(main.getSystemService(android.app.AlarmManager.class)).getScheduledAlarms().size());
    }

    @Test
    public void summaryAndAddActionsReachMyDay() {
        MainActivity main = startMain();
        // The summary action from My Day passes today as its day id.
        shadowOf(main).clickMenuItem(R.id.action_summary);
        Intent summary = nextStarted();
        assertEquals(SummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(today(), summary.getIntExtra(SummaryActivity.SUMMARY_DAY_ID, 0));

        shadowOf(main).clickMenuItem(R.id.action_add);
        Intent list = nextStarted();
        assertEquals(ListPieceActivity.class.getName(), list.getComponent().getClassName());
        // The getIntExtra defaults (-1 for type, 0 for position) differ from the expected 0 and
        // -1, so a missing extra fails the assertion instead of passing silently.
        assertEquals(0, list.getIntExtra(ListPieceActivity.PIECE_TYPE, -1));
        assertEquals(-1, list.getIntExtra(ListPieceActivity.PIECE_POSITION, 0));
        // Each action started exactly one activity; after two reads the queue is empty.
        assertNull(nextStarted());
    }

    @Test
    public void aboutTabTellsWhatTheAppIs() {
        MainActivity main = startMain();
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(MainActivity.TAB_ABOUT);
        idle();
        // findByText searches the whole window's view tree, so the message is found wherever the
        // About page lays it out.
        assertNotNull(findByText(main.getWindow().getDecorView(), main.getString(R.string.about_message)));
        assertEquals(main.getString(R.string.tab_about), main.getSupportActionBar().getTitle());
    }

    @Test
    public void afterARecreationActionsReachTheFragmentsShown() {
        // A saved user is needed before the main screen is built from the intent startApp returns.
        saveUser();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, startApp()).setup();
        // recreate destroys the activity and builds a new one with restored fragments;
        // controller.get then returns the new instance.
        controller.recreate();
        idle();
        MainActivity main = controller.get();
        shadowOf(main).clickMenuItem(R.id.action_summary);
        assertEquals(SummaryActivity.class.getName(), nextStarted().getComponent().getClassName());

        ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
        pager.setCurrentItem(MainActivity.TAB_HISTORY);
        idle();
        // No idle call follows the click, so the pager change is expected to happen during the
        // click itself.
        main.findViewById(R.id.button_go_my_day).performClick();
        assertEquals(MainActivity.TAB_MY_DAY, pager.getCurrentItem());
    }
}
