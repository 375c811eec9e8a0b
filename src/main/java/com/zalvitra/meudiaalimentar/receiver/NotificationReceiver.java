/*
 * Turns a broadcast that carries a reminder type into a status-bar notification, unless today's
 * logged entries already meet that reminder's goal. onReceive reads the type extra and hands it to
 * createNotification, which loads every stored home-board entry, keeps today's, and tests a
 * per-type condition to decide whether to abort. The summary type skips the database and instead
 * flags the launch intent so SplashActivity shows yesterday's summary. Each notification opens
 * SplashActivity and is posted under an id derived from its type, so a newer reminder of the same
 * type replaces the older one.
 */
package com.zalvitra.meudiaalimentar.receiver;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import com.zalvitra.meudiaalimentar.R;
import com.zalvitra.meudiaalimentar.activity.SplashActivity;
import com.zalvitra.meudiaalimentar.database.AccessDataSource;
import com.zalvitra.meudiaalimentar.models.HomeBoard;
import com.zalvitra.meudiaalimentar.models.PieceType;
import com.zalvitra.meudiaalimentar.models.Pieces;
import com.zalvitra.meudiaalimentar.models.lists.ListHomeBoard;
import com.zalvitra.meudiaalimentar.utils.Utilities;

import java.util.Calendar;

public class NotificationReceiver extends BroadcastReceiver {

    private static final String TAG = "TAG";

    /**
     * Extra key under which the scheduler of this broadcast must put an int holding one of the
     * NOTIFICATION_* constants.
     */
    public static final String TYPE_NOTIFICATION = "type_notification";

    /**
     * Reminder types; each is also added to NOTIFICATION_ID to form its notification id, e.g.
     * FRUIT gives 911 + 3 = 914.
     */
    public static final int NOTIFICATION_WATER = 1;
    public static final int NOTIFICATION_BREAKFAST = 2;
    public static final int NOTIFICATION_FRUIT = 3;
    public static final int NOTIFICATION_VEGETABLE = 4;
    public static final int NOTIFICATION_SUMMARY = 5;

    /**
     * Base id, used both as the PendingIntent request code and as the base of the per-type notify
     * id.
     */
    private static final int NOTIFICATION_ID = 911;

    @Override
    public void onReceive(Context context, Intent intent) {

        //DEFAULT: -1
        int currentNotification = -1;
        // A null intent, missing extras or a missing key leaves the value at -1, so no
        // notification is created.
        if (intent != null && intent.getExtras() != null && intent.getExtras().containsKey(TYPE_NOTIFICATION)) {
            currentNotification = intent.getExtras().getInt(TYPE_NOTIFICATION);
        }

        if (currentNotification != -1) {
            createNotification(context, currentNotification);
        }

    }

    private void createNotification(Context context, int currentNotification) {
        Log.d(TAG, "Creating notification = " + currentNotification);

        ListHomeBoard listHomeBoard = null;

        // Today's calendar is turned into a day id and narrowed to int, since the date filter
        // below is called with an int.
        long dayId = Utilities.getDayAsId(Calendar.getInstance());
        int date = (int) dayId;

        Uri uriSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

        Intent intent = new Intent(context, SplashActivity.class);

        // On the summary path no database work runs and listHomeBoard stays null; the SUMMARY case
        // in the switch does not read it.
        if (currentNotification == NOTIFICATION_SUMMARY) {
            intent.putExtra(SplashActivity.SHOW_YESTERDAY_SUMMARY, true);
        } else {
            //DB action
            AccessDataSource accessDataSource = new AccessDataSource(context);
            ListHomeBoard listHomeBoardAll = new ListHomeBoard();
            listHomeBoard = new ListHomeBoard();

            // Every stored entry is loaded and then filtered to today's date in memory.
            listHomeBoardAll.addAll(accessDataSource.getAllHomeBoard());
            listHomeBoard.addAll(listHomeBoardAll.getListHomeBoardByDate(date));

            // The connection is closed before the switch, which works only on the in-memory lists.
            accessDataSource.close();
        }

        String notificationText = "";

        // Defaults to false, so the summary type and any type without a matching case is posted.
        boolean abortNotification = false;
        //control de display
        switch (currentNotification) {
            case NOTIFICATION_WATER:
                notificationText = context.getString(R.string.notificarion_water);

                ListHomeBoard listHomeBoardWater = new ListHomeBoard();
                listHomeBoardWater.addAll(listHomeBoard.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_WATER));
                int waterSize = 0;
                for (HomeBoard homeBoard : listHomeBoardWater) {
                    // Sums the water volume of each of today's water entries; e.g. two entries of
                    // 250 each give 500, which reaches the limit and suppresses the reminder.
                    waterSize += Pieces.getWaterVolume(homeBoard.getPieceId());
                }

                abortNotification = waterSize >= 500;
                Log.d(TAG, "NOTIFICATION_WATER Abort notifi. " + abortNotification + " /  size: " + waterSize);

                break;
            case NOTIFICATION_BREAKFAST:
                notificationText = context.getString(R.string.notificarion_breakfast);

                // The breakfast reminder is suppressed once any entry of any type exists for
                // today.
                abortNotification = listHomeBoard.size() > 0;
                Log.d(TAG, "NOTIFICATION_BREAKFAST Abort notifi. " + abortNotification + " /  size: " + listHomeBoard.size());
                break;
            case NOTIFICATION_FRUIT:
                notificationText = context.getString(R.string.notificarion_fruit);

                // Suppressed only at two or more light-green entries; with one entry the reminder
                // is still shown.
                abortNotification = listHomeBoard.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_LIGHT_GREEN).size() > 1;
                Log.d(TAG, "NOTIFICATION_FRUIT Abort notifi. " + abortNotification + " /  size: " + listHomeBoard.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_LIGHT_GREEN).size());

                break;
            case NOTIFICATION_VEGETABLE:
                notificationText = context.getString(R.string.notificarion_vegetable);

                // Same rule as fruit: two or more dark-green entries today suppress it.
                abortNotification = listHomeBoard.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_DARK_GREEN).size() > 1;
                Log.d(TAG, "NOTIFICATION_VEGETABLE Abort notifi. " + abortNotification + " /  size: " + listHomeBoard.getListHomeBoardByPieceType(PieceType.PIECE_TYPE_DARK_GREEN).size());
                break;
            case NOTIFICATION_SUMMARY:
                notificationText = context.getString(R.string.notificarion_summary);

                break;

        }

        if (!abortNotification) {
            // The request code and target are the same for every type, so all notifications share
            // one PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with those of this
            // intent.
            PendingIntent viewPendingIntent =
                    PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setContentTitle(context.getString(R.string.app_name_full))
                            .setContentText(notificationText)
                            .setSmallIcon(R.drawable.ic_tab_my_day_off)
                            .setColor(context.getResources().getColor(R.color.color_primary))
                            .setAutoCancel(true)
                            .setOnlyAlertOnce(true)
                            .setContentIntent(viewPendingIntent);

            //SOM, VIBRA
            if (currentNotification != NOTIFICATION_SUMMARY) {
                // Only non-summary reminders get the default sound, the vibrate pattern and
                // expanded text; the summary is posted without them.
                builder.setSound(uriSound);
                builder.setVibrate(new long[]{200, 0, 200, 0, 200});

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.setBigContentTitle(context.getString(R.string.app_name_full));
                bigTextStyle.bigText(notificationText);
                builder.setStyle(bigTextStyle);
            }

            Notification notif = builder.build();

            // Ids 912 to 916 keep the types apart, so a reminder replaces only an earlier one of
            // its own type.
            notificationManager.notify(NOTIFICATION_ID + currentNotification, notif);
        }
    }
}
