/*
 * Application that lazily builds one analytics tracker from the ga_tracker config and returns it
 * to every caller.
 */
package com.brivanix.localtheme100.applocktheme.application;

import android.app.Application;

import com.brivanix.localtheme44.applocktheme.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AppLockThemeApplication extends Application {

    private Tracker tracker;

    public synchronized Tracker getTracker() {
        // Synchronized, so concurrent first calls share one tracker; dry run is turned off so hits
        // are dispatched.
        if (tracker == null) {
            tracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.ga_tracker);

            GoogleAnalytics.getInstance(this).setDryRun(false);
        }
        return tracker;
    }

}
