/*
 * Sends event, screen-view and timing hits to Google Analytics through one Tracker.
 * startAnalyticsTracking creates that Tracker from the shared GoogleAnalytics instance and the
 * property id. Each send method first normalizes its strings with StringHelper.getAnalyticsFormat.
 * It builds a hit only while the running flag is set, and adds the experiment as custom dimension
 * 1 when one was given. stopAnalyticsTracking drops the tracker and clears the flag, so sends
 * after it are ignored until the next start.
 */
package net.solbeno.say.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import net.solbeno.say.api.util.StringHelper;

public class GoogleAnalyticsTracker {

    protected final Context mContext;
    protected final int mPropertyID;
    /**
     * When this is null, hits carry no custom dimension 1.
     */
    protected final String mExperiment;
    protected Tracker mTracker;
    protected boolean isRunning;
    protected int mEventCounter = 0;

    public GoogleAnalyticsTracker(Context context, int propertyID, String experiment) {
        mContext = context;
        mPropertyID = propertyID;
        mExperiment = experiment;

    }

    public void startAnalyticsTracking() {
        // Clearing the flag first means a failure while creating or configuring the tracker leaves
        // sends disabled.
        setRunning(false);
        initTracker();
        // A rate of 100 percent keeps every hit, so none are dropped by sampling.
        mTracker.setSampleRate(100.0D);
        // With automatic activity tracking off, screen views reach Analytics only through
        // sendPageView.
        mTracker.enableAutoActivityTracking(false);
        setRunning(true);
    }

    public void stopAnalyticsTracking() {
        // Stopping when not running does nothing, and the tracker reference is kept.
        if (isRunning) {
            mTracker = null;
            setRunning(false);
        }
    }

    public void sendEvent(String category, String action, String label) {
        // Normalization runs before the running check, so it happens even when the hit is then
        // discarded.
        category = StringHelper.getAnalyticsFormat(category);
        action = StringHelper.getAnalyticsFormat(action);
        label = StringHelper.getAnalyticsFormat(label);
        if (isRunning) {
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(action)
                    .setLabel(label);

            if (mExperiment != null) {
                // Index 1 is used for the experiment in all three hit types.
                builder.setCustomDimension(1, mExperiment);
            }
            Map<String, String> customEvents = builder.build();
            mTracker.send(customEvents);
        }
    }

    public void sendPageView(String activityName) {
        activityName = StringHelper.getAnalyticsFormat(activityName);
        // A name that is empty after formatting sends nothing and leaves the tracker's current
        // screen name unchanged.
        if (isRunning && activityName.length() != 0) {
            // The screen name is set on the tracker itself, so later hits from this tracker also
            // carry it.
            mTracker.setScreenName(activityName);
            HitBuilders.AppViewBuilder builder = new HitBuilders.AppViewBuilder();
            if (mExperiment != null) {
                builder.setCustomDimension(1, mExperiment);
            }
            Map<String, String> pageview = builder.build();
            mTracker.send(pageview);
        }
    }

    public void sendTiming(String category, long intervalInMilliseconds, String name, String label) {
        category = StringHelper.getAnalyticsFormat(category);
        name = StringHelper.getAnalyticsFormat(name);
        label = StringHelper.getAnalyticsFormat(label);

        if (isRunning) {
            HitBuilders.TimingBuilder builder = new HitBuilders.TimingBuilder()
                    .setCategory(category)
                    .setValue(intervalInMilliseconds)
                    .setVariable(name)
                    .setLabel(label);
            if (mExperiment != null) {
                builder.setCustomDimension(1, mExperiment);
            }
            Map<String, String> timingData = builder.build();
            mTracker.send(timingData);
        }
    }

    protected GoogleAnalytics getInstance() {
        return GoogleAnalytics.getInstance(mContext);
    }

    protected void setRunning(boolean argRunning) {
        isRunning = argRunning;
    }

    protected void initTracker() {
        GoogleAnalytics googleAnalytics = getInstance();
        // The int overload of newTracker reads tracker settings from an XML resource, so
        // mPropertyID is used as that resource id.
        mTracker = googleAnalytics.newTracker(mPropertyID);
    }
}
