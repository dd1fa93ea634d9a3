/*
 * Click handler for the install button that opens the store listing of the app lock package with a
 * referrer, then logs an event through the activity's tracker. The market: scheme is tried first
 * and the web page is the fallback.
 */
package com.brivanix.localtheme100.applocktheme.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

class MarketLinkClickListener implements View.OnClickListener {
    final CheckAppLockActivity activity;

    MarketLinkClickListener(CheckAppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String targetPackage = "com.brivanix.app.lock.applock";
        Uri uri = Uri.parse("market://details?id=" + targetPackage + "&referrer=utm_source%3DApplockTheme45");
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen off the back stack once the user leaves it.
        i.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            activity.startActivity(i);
        } catch (ActivityNotFoundException anfe) {
            // No market app available, open the store web page instead
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + targetPackage + "&referrer=utm_source%3DApplockTheme45")));
        }
        // Sent after either launch succeeds; if the web fallback also throws, the exception
        // escapes and no event is logged.
        activity.tracker.send(new HitBuilders.EventBuilder().setCategory("显示下载界面").setAction("下载AppLock").build());
    }
}
