/*
 * Gates Flurry analytics on the server config. Flurry is initialized with the stored key only when
 * the config's tracker list contains "flurry". That step sets a flag, and the start, stop and
 * event calls check it, so they do nothing until initSolbenoAnalyticsTrackers has enabled Flurry.
 */
package net.solbeno.say.analytics;

import android.content.Context;

import com.flurry.android.FlurryAgent;

import java.util.Map;

import net.solbeno.say.api.response.ConfigApiResponse;

public class FlurryAnalyticsTracker {

    private static final String FLURRY_ID = "YOUR_FLURRY_API_KEY";
    private static final String ANALYTICS_FLURRY = "flurry";

    /**
     * Only initSolbenoAnalyticsTrackers sets this, and nothing here sets it back to false.
     */
    protected boolean mIsFlurryEnabled;
    protected Context mContext;
    protected String mFlurryKey;

    public FlurryAnalyticsTracker(Context context) {
        mContext = context;
        mFlurryKey = FLURRY_ID;
    }

    public void initSolbenoAnalyticsTrackers(ConfigApiResponse config) {
        // A null config leaves Flurry disabled, so the session and event calls stay no-ops.
        if (config == null) {
            return;
        }

        // The match is on the exact string "flurry" in the tracker list.
        if (config.getTrackers().contains(ANALYTICS_FLURRY)) {
            FlurryAgent.init(mContext, mFlurryKey);
            mIsFlurryEnabled = true;
        }
    }

    public void startAnalyticsTracking() {
        if (isFlurryAnalyticsEnabled()) {
            FlurryAgent.onStartSession(mContext, mFlurryKey);
        }
    }

    public void stopAnalyticsTracking() {
        if (isFlurryAnalyticsEnabled()) {
            FlurryAgent.onEndSession(mContext);
        }
    }

    public void sendPageView(String pageName) {

    }

    public void sendEvent(String category, Map<String, String> properties) {
        if (isFlurryAnalyticsEnabled()) {
            FlurryAgent.logEvent(category, properties);
        }
    }

    public boolean isFlurryAnalyticsEnabled() {
        return mIsFlurryEnabled;
    }
}
