package net.solbeno.say;

import android.app.Application;

import net.solbeno.say.activity.BaseUppsalaActivity;
import net.solbeno.say.analytics.FlurryAnalyticsTracker;
import net.solbeno.say.analytics.GoogleAnalyticsTracker;

/**
 * The Class UppsalaApplication.
 */
public class UppsalaApplication extends Application {
    private GoogleAnalyticsTracker mTracker;
    private FlurryAnalyticsTracker mFlurryTracker;

    /**
     * Gets the default tracker.
     *
     * @return the default tracker
     */
    synchronized public GoogleAnalyticsTracker getDefaultTracker() {
        // Created lazily on first call, and tracking starts only then. synchronized keeps
        // concurrent first calls from creating two trackers.
        if (mTracker == null) {
            mTracker = new GoogleAnalyticsTracker(this, R.xml.global_tracker, "");
            mTracker.startAnalyticsTracking();
        }
        return mTracker;
    }

    /**
     * Gets the Flurry tracker.
     *
     * @return the Flurry tracker
     */
    synchronized public FlurryAnalyticsTracker getFlurryTracker() {
        // Same lazy, synchronized pattern. Later calls return the already started instance.
        if (mFlurryTracker == null) {
            mFlurryTracker = new FlurryAnalyticsTracker(this);
            // Flurry is on when the config loaded by now lists it.
            mFlurryTracker.initSolbenoAnalyticsTrackers(BaseUppsalaActivity.mConfig);
            mFlurryTracker.startAnalyticsTracking();
        }
        return mFlurryTracker;
    }
}
