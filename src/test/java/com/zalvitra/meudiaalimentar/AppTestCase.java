/*
 * Base for the Robolectric tests. Before each test it takes the application, puts an empty Project
 * in the static AppBundle and installs an inline AsyncTask executor; after each test it clears
 * Parse's static state. Helpers drive the app the way a user would: startApp runs the splash and
 * returns the intent it sent, open launches the activity an intent names, and choose and clickCell
 * act on the piece list and the board grid. Other helpers build users and home board entries and
 * write them through AccessDataSource, so a test starts from known data.
 */
package com.zalvitra.meudiaalimentar;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseReset;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;
import com.zalvitra.meudiaalimentar.activity.ListPieceActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.SplashActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.Project;
import com.zalvitra.meudiaalimentar.models.User;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.AppBundle;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Executor;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on the app as its manifest declares it (MyApplication, real database and
 * piece.json), with the app's AsyncTasks run in line so that idling the main looper finishes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected Application app;

    @Before
    public void setUpApp() {
        app = RuntimeEnvironment.getApplication();
        // A fresh Project for each test, so whatever one test left in the static AppBundle does
        // not reach the next.
        AppBundle.mProject = new Project();
        // Running each command inside execute means a task's background work finishes during the
        // call that starts it, on the test thread.
        ShadowPausedAsyncTask.overrideExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                command.run();
            }
        });
    }

    @After
    public void resetParse() {
        // JUnit runs this even when a test fails, so the next test's application can initialize
        // Parse again.
        ParseReset.reset();
    }

    /**
     * Runs every message already due on the paused main looper; messages posted with a delay stay
     * queued.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The cast to int is safe because day ids counted from 1970 are far below Integer.MAX_VALUE.
     */
    protected static int today() {
        return (int) Utilities.getDayAsId(Calendar.getInstance());
    }

    /** Launches the app as Android's launcher does and returns the screen the splash opens. */
    protected Intent startApp(Intent launch) {
        // setup() takes the splash through create, start and resume, and idle() then runs the work
        // it posted at once.
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        idle();
        // Advancing the looper clock by three seconds also runs messages delayed up to that long,
        // so a splash that waits before leaving still sends its intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Returns null when nothing was started.
        return nextStarted();
    }

    protected Intent startApp() {
        // Going through the package's launch intent starts the app from the activity the manifest
        // marks as the launcher.
        return startApp(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /**
     * Each call takes the intent it returns off Robolectric's queue, so the next call gives the
     * following intent or null.
     */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** Starts the activity an intent names, as Android does when it is sent. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name an explicit component; for an implicit intent getComponent
            // returns null and this line throws.
            Class<T> activity = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // get() returns the activity once it has been resumed, and idle() lets the loads it
            // posted complete before the test looks at it.
            T started = Robolectric.buildActivity(activity, intent).setup().get();
            idle();
            return started;
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test, so callers need not catch the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** A saved user starting the app: the main screen it opens. */
    protected MainActivity startMain() {
        // With a user in the database the splash opens MainActivity; CreateProfileTest shows that
        // without one it opens TutorialActivity.
        saveUser();
        return open(startApp());
    }

    /** Taps the board cell of an adapter position; with headers, each section starts a row. */
    protected static void clickCell(GridView grid, int position) {
        StickyGridHeadersBaseAdapter board = (StickyGridHeadersBaseAdapter) boardAdapter(grid);
        int columns = grid.getNumColumns();
        int cell = position;
        // With headers, each section adds one full header row before its items, and every section
        // the position lies past also adds the filler cells that pad its last row.
        for (int header = 0, first = 0; header < board.getNumHeaders(); header++) {
            int count = board.getCountForHeader(header);
            // Example with 3 columns and sections of 4 and 2 items, position 5: the first section
            // adds 3 plus (3 - 4 % 3) % 3 = 2, giving 10; the second holds the position and adds
            // 3, giving cell 13.
            cell = (position < first + count) ? cell + columns : cell + columns + (columns - count % columns) % columns;
            first += count;
            if (position < first) {
                break;
            }
        }
        // The id is read from the wrapper at the computed cell, so the listener gets the same id a
        // real tap on that cell would give.
        grid.performItemClick(null, cell, grid.getAdapter().getItemId(cell));
        idle();
    }

    /** Picks a piece in the list an intent opens and hands the list's result back to main. */
    protected ListPieceActivity choose(MainActivity main, Intent listIntent, int pieceId) {
        ListPieceActivity list = open(listIntent);
        ListView pieces = (ListView) list.findViewById(R.id.listview_pieces);
        // The loop does not stop at a match, so every row carrying pieceId is clicked.
        for (int row = 0; row < pieces.getCount(); row++) {
            if (pieces.getAdapter().getItemId(row) == pieceId) {
                pieces.performItemClick(null, row, pieceId);
            }
        }
        // A finished activity's result is not delivered by itself here, so the list's result code
        // and intent are handed to main's onActivityResult; receiveResult matches listIntent to
        // main's startActivityForResult call to find its request code.
        shadowOf(main).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        idle();
        return list;
    }

    protected static BaseAdapter boardAdapter(GridView grid) {
        // The grid holds the sticky-headers wrapper; the app's own board adapter is the one it
        // wraps, which clickCell casts to read section sizes.
        return (BaseAdapter) ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
    }

    protected static User user(int sex, int activity, int height, int weight, int years) {
        User user = new User();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        // Moving 30 more days back puts this year's birthday behind today, so getAgeInYears gives
        // exactly years; in early January the birth year drops by one more and the birthday check
        // takes that year back off.
        birth.add(Calendar.DAY_OF_YEAR, -30);
        user.setBirthDate(birth.getTimeInMillis());
        user.setSex(sex);
        user.setActivity(activity);
        user.setHeight(height);
        user.setWeight(weight);
        user.setTime("07:30");
        return user;
    }

    /** Saves a profile as a finished profile form does (board 1: woman, 30 years, sedentary). */
    protected User saveUser() {
        User user = user(1, 0, 160, 55, 30);
        // The value insertUser returns with true is used as the new row's id.
        user.setId((int) new AccessDataSource(app).insertUser(true, user));
        return user;
    }

    protected HomeBoard place(int dayId, int pieceId, int type, int position, boolean extra) {
        HomeBoard homeBoard = new HomeBoard();
        homeBoard.setDate(dayId);
        homeBoard.setPieceId(pieceId);
        homeBoard.setType(type);
        homeBoard.setPosition(position);
        homeBoard.setExtra(extra);
        homeBoard.setBoardId(1);
        ListHomeBoard list = new ListHomeBoard();
        list.add(homeBoard);
        // The returned entry's id stays unset; tests that need it read the row back, as DataTest
        // does.
        new AccessDataSource(app).insertListHomeBoard(true, list);
        return homeBoard;
    }

    protected static View findByText(View view, String text) {
        // Depth first: a view's own text is checked before its children, so the first exact
        // whole-text match in tree order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // For a view that is not a ViewGroup the instanceof check ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findByText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static void clickText(Activity activity, int text) {
        // If no view in the window shows that text, findByText returns null and the click throws,
        // failing the test.
        findByText(activity.getWindow().getDecorView(), activity.getString(text)).performClick();
        idle();
    }
}
