package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics tracker: logs each hit instead of sending it. */
public class Tracker {
    public static final String TAG = "Analytics";
    private final GoogleAnalytics analytics;
    private String screenName;

    Tracker(GoogleAnalytics analytics) {
        this.analytics = analytics;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        if (!analytics.dryRun) {
            Log.i(TAG, "screen=" + screenName + " " + hit);
        }
    }
}
