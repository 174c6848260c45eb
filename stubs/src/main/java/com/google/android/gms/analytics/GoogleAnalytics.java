package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (the impl artifact of play-services-analytics, which no registry
 * serves): hands out trackers that write their hits to the log.
 */
public class GoogleAnalytics {

    private static GoogleAnalytics sInstance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new GoogleAnalytics();
        }
        return sInstance;
    }

    /**
     * @param configResId the tracker config, an xml resource id; not read
     */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
