/*
 * Keeps the latest config response and resolves a zid from that response, from the default shared
 * preferences, or from a SHA-1 hex of ANDROID_ID, which is then saved. When a config arrives, it
 * is stored and handed, with the resolved zid, to the callback. A newly derived zid is also passed
 * to the callback's logger hook. The clock adjustment comes from the response, or 0 before one
 * loads.
 */
package net.solbeno.say.api.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import net.solbeno.say.api.delegate.ConfigDelegate;
import net.solbeno.say.api.response.ConfigApiResponse;

import org.apache.commons.codec.digest.DigestUtils;

@SuppressWarnings("javadoc")
public class ConfigHelperImpl implements ConfigDelegate {
    /**
     * Key in the default shared preferences under which the derived zid is kept.
     */
    public static String ZID_PREFERENCE_KEY = "ZID";

    protected ConfigApiResponse mConfigApiResponse;
    private final Context mContext;
    private final ConfigHelperImpl.ConfigHelperCallback mConfigHelperCallback;

    public ConfigHelperImpl(final Context context, final ConfigHelperImpl.ConfigHelperCallback cb) {
        mContext = context;
        mConfigHelperCallback = cb;
    }

    @Override
    public synchronized boolean hasConfig() {
        return mConfigApiResponse != null;
    }

    @Override
    public synchronized ConfigApiResponse getConfig() {
        return mConfigApiResponse;
    }

    @Override
    public String getZid() {
        String zid;
        // A zid carried by the loaded response takes priority over any stored one.
        if (mConfigApiResponse != null && null != (zid = mConfigApiResponse.getZid()))
            return zid;

        final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        zid = settings.getString(ZID_PREFERENCE_KEY, null);
        // Returning here skips updateLoggerWithZid; only a freshly derived zid reaches that
        // callback.
        if (zid != null)
            return zid;

        final String androidId = Settings.Secure.getString(mContext.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Gives the 40-character lowercase hex of the SHA-1 digest.
        final String newZid = DigestUtils.shaHex(androidId);
        // Since the stored zid was null to get here, only a non-null digest is written; commit
        // saves it synchronously.
        if (newZid != null && (zid == null || !zid.equals(newZid))) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putString(ZID_PREFERENCE_KEY, newZid).commit();
        }

        mConfigHelperCallback.updateLoggerWithZid(newZid);

        return newZid;
    }

    @Override
    public long getClockAdjustment() {
        if (mConfigApiResponse != null)
            return mConfigApiResponse.getClockAdjustment();
        return 0;
    }

    @Override
    public synchronized void onConfigLoaded(ConfigApiResponse apiResponse) {
        mConfigApiResponse = apiResponse;
        // getZid runs after the assignment, so a zid inside the new response wins.
        mConfigHelperCallback.updateFromConfigResponse(getZid(), mConfigApiResponse);
    }

    @Override
    public void onConfigNotLoaded(String zwizzArmyKnifeResponse) {
        // Ignored
    }

    /**
     * Retrieves the current system time in milliseconds.
     * 
     * @return current time measured in milliseconds from the epoch (UTC
     *         January 1, 1970).
     */
    protected long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public interface ConfigHelperCallback {
        void updateFromConfigResponse(String zid, ConfigApiResponse response);

        void updateLoggerWithZid(String zid);
    }
}
