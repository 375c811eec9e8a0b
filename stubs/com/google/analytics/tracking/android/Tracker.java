/*
 * Stand-in for the Google Analytics v3 Tracker: send logs the hit with its tracking id.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {

    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("GAV3", trackingId + " " + new TreeMap<String, String>(hit));
    }
}
