package com.google.android.gms.analytics;

import android.content.Context;

/** Stand-in for the analytics library's entry point, which cannot be had here. */
public class l {
    private static l instance;
    boolean dryRun;

    public static synchronized l a(Context context) {
        if (instance == null) {
            instance = new l();
        }
        return instance;
    }

    /** A new tracker; the configuration resource is not read. */
    public v a(int configResId) {
        return new v(this);
    }

    /** When true, hits are kept from being reported. */
    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }
}
