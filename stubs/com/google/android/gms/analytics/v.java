package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/** Stand-in for the analytics tracker: logs each hit instead of sending it. */
public class v {
    public static final String TAG = "Analytics";
    private final l analytics;
    private String screenName;

    v(l analytics) {
        this.analytics = analytics;
    }

    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        if (!analytics.dryRun) {
            Log.i(TAG, "screen=" + screenName + " " + hit);
        }
    }
}
