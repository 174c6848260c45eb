package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker (impl artifact of play-services-analytics, which no
 * registry serves): sends nothing and writes each hit to the log under the tag "GoogleAnalytics".
 */
public class Tracker {

    private String mScreenName;

    public void setSampleRate(double sampleRate) {
    }

    public void enableAutoActivityTracking(boolean enabled) {
    }

    public void setScreenName(String screenName) {
        mScreenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i("GoogleAnalytics", "hit " + hit + " screen=" + mScreenName);
    }
}
