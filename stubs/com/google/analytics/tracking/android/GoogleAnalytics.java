/*
 * Stand-in for the Google Analytics v3 SDK, which no registry serves. An analytics service is not
 * rebuilt: trackers only log their hits.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * This stub makes a new Tracker on each call; the SDK reuses one per id.
     */
    public Tracker getTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
