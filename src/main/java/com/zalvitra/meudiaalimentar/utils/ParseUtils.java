/*
 * Registers this device's Parse installation for push. saveUser sets the opt-in flag to true only
 * when it is unset, saves in the background and subscribes to the default channel;
 * setPushPermission overwrites that flag and saves.
 */
package com.zalvitra.meudiaalimentar.utils;

import android.util.Log;

import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParsePush;
import com.parse.SaveCallback;

public class ParseUtils {

    private static final String TAG = "ParseUtils";

    private static final String DEFAULT_CHANNEL = "default";

    public static final String ALLOW_NOTIFICATION = "sendNotification";

    public static void saveUser() {
        // The key check stops a previous opt-out from being reset to true each time saveUser runs.
        if (!ParseInstallation.getCurrentInstallation().containsKey(ALLOW_NOTIFICATION)) {
            ParseInstallation.getCurrentInstallation().put(ALLOW_NOTIFICATION, true);
        }
        ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
            @Override
            public void done(ParseException e) {
                // Save failures are only logged; nothing retries.
                if (e != null) {
                    Log.d(TAG, e.getMessage());
                }
            }
        });
        ParsePush.subscribeInBackground(DEFAULT_CHANNEL);

    }

    public static void setPushPermission(boolean permission) {
        ParseInstallation.getCurrentInstallation().put(ALLOW_NOTIFICATION, permission);
        ParseInstallation.getCurrentInstallation().saveInBackground();

    }

}
