/*
 * Sends Google Analytics hits for screen views and UI actions; each call looks up the tracker for
 * the tracking id stored in the app's string resources.
 */
package com.zalvitra.meudiaalimentar.utils;

import android.content.Context;

import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.zalvitra.meudiaalimentar.R;

import java.util.HashMap;
import java.util.Map;

public class AnaliticsUtils {

    public static void trackScreen(Context context, final String nameView) {
        Tracker tracker =
                GoogleAnalytics.getInstance(context).getTracker(context.getString(R.string.ga_trackingId));
        HashMap<String, String> hitParameters = new HashMap<String, String>();
        // "&t" sets the hit type and "&cd" the screen name; the map is built by hand rather than
        // through MapBuilder.
        hitParameters.put("&t", "appview");
        hitParameters.put("&cd", nameView);
        tracker.send(hitParameters);
    }

    public static void trackAction(Context context, final String action) {
        Tracker tracker = GoogleAnalytics.getInstance(context).getTracker(context.getString(R.string.ga_trackingId));
        // Category and action are fixed, so events differ only by the label passed in, and no
        // value is sent.
        Map<String, String> actionParameters = MapBuilder.createEvent("UI",  // Event category (required)
                "action",  // Event action (required)
                action,   // Event label
                null)            // Event value
                .build();
        tracker.send(actionParameters);
    }

}
