/*
 * Robolectric tests of the daily reminders. fire sends the alarms the main screen scheduled, and
 * receive calls NotificationReceiver directly for a chosen type. The first test follows the
 * evening summary reminder. Its splash intent leads to the main screen, which starts yesterday's
 * history board, which starts yesterday's summary. The second test checks that a reminder is
 * skipped once today's entries already meet it.
 */
package com.zalvitra.meudiaalimentar;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalvitra.meudiaalimentar.activity.HistoryHomeBoardActivity;
import com.zalvitra.meudiaalimentar.activity.MainActivity;
import com.zalvitra.meudiaalimentar.activity.SplashActivity;
import com.zalvitra.meudiaalimentar.activity.SummaryActivity;
import com.zalvitra.meudiaalimentar.receiver.NotificationReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ReminderTest extends AppTestCase {

    private List<Notification> notifications() {
        // Returns the posted notifications in posting order, so index 0 is the first posted.
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** Fires the main screen's alarm for a reminder type, as AlarmManager does at its time. */
    private void fire(MainActivity main, int type) throws Exception {
        // Finds the scheduled alarm whose PendingIntent carries the given type and sends it as
        // AlarmManager would at its time; idle then lets the receiver run. If no alarm matches,
        // the AssertionError names the type.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra(NotificationReceiver.TYPE_NOTIFICATION, 0) == type) {
                alarm.operation.send();
                idle();
                return;
            }
        }
        throw new AssertionError("no alarm for " + type);
    }

    private void receive(int type) {
        // Calls the receiver on the app context without any alarm, so a test decides which types
        // run and in what order.
        Intent intent = new Intent(app, NotificationReceiver.class);
        intent.putExtra(NotificationReceiver.TYPE_NOTIFICATION, type);
        new NotificationReceiver().onReceive(app, intent);
    }

    @Test
    public void eveningReminderLeadsToYesterdaysBoardAndSummary() throws Exception {
        // An entry yesterday gives the summary reminder a day to show.
        place(today() - 1, 18, 3, 0, false);
        MainActivity main = startMain();
        fire(main, NotificationReceiver.NOTIFICATION_WATER);
        assertEquals(app.getString(R.string.notificarion_water),
                notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
        fire(main, NotificationReceiver.NOTIFICATION_SUMMARY);
        Notification summary = notifications().get(1);
        // The summary notification's tap intent opens the splash screen rather than the main
        // screen.
        Intent splash = shadowOf(summary.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // Running the splash yields the main intent flagged to show yesterday's summary.
        Intent mainIntent = startApp(splash);
        assertTrue(mainIntent.hasExtra(SplashActivity.SHOW_YESTERDAY_SUMMARY));
        // Opening main starts yesterday's board, which on opening starts that day's summary: a
        // chain of two starts.
        open(mainIntent);
        Intent board = nextStarted();
        assertEquals(HistoryHomeBoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(today() - 1, board.getLongExtra(HistoryHomeBoardActivity.HISTORY_BOARD_DAY, 0));
        open(board);
        Intent summaryIntent = nextStarted();
        assertEquals(SummaryActivity.class.getName(), summaryIntent.getComponent().getClassName());
        assertEquals(today() - 1, summaryIntent.getIntExtra(SummaryActivity.SUMMARY_DAY_ID, 0));
    }

    @Test
    public void remindersAreSkippedWhenTodaysEntriesSatisfyThem() {
        // Yesterday's water is ignored; only today's entries decide whether a reminder is skipped.
        place(today() - 1, 135, 10, 10, false);
        place(today(), 135, 10, 10, false);
        place(today(), 35, 4, 2, false);
        place(today(), 52, 5, 9, false);
        place(today(), 53, 5, 12, false);
        // 200 ml of water today, one fruit and two vegetables: water and fruit still remind.
        receive(NotificationReceiver.NOTIFICATION_WATER);
        receive(NotificationReceiver.NOTIFICATION_BREAKFAST);
        receive(NotificationReceiver.NOTIFICATION_FRUIT);
        receive(NotificationReceiver.NOTIFICATION_VEGETABLE);
        // Four types received but two posted, water then fruit; breakfast and vegetable are
        // already met.
        assertEquals(2, notifications().size());
        assertEquals(app.getString(R.string.notificarion_fruit),
                notifications().get(1).extras.getString(Notification.EXTRA_TEXT));

        // Another water (137) and another fruit (36) today meet both reminders, so no new
        // notification is posted and the count stays 2.
        place(today(), 137, 10, 10, false);
        place(today(), 36, 4, 4, false);
        receive(NotificationReceiver.NOTIFICATION_WATER);
        receive(NotificationReceiver.NOTIFICATION_FRUIT);
        assertEquals(2, notifications().size());
    }
}
