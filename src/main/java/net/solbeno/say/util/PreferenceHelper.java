package net.solbeno.say.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Helper class to manage shared preferences for the app.
 */
public class PreferenceHelper {

    protected static final String SETTING_ZID = "ZID";

    private final Context mContext;

    public PreferenceHelper(Context context) {
        mContext = context;
    }

    public SharedPreferences getDefaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(mContext);
    }

    public String getZid() {
        // Null when no ZID has been stored yet.
        return getDefaultPreferences().getString(SETTING_ZID, null);
    }

    public void setZid(String zid) {
        String currentZid = getZid();
        // Writes only when zid is non-null and differs from the stored value. Passing null never
        // clears the stored ZID, and an equal value causes no write.
        if (zid != null && (currentZid == null || !currentZid.equals(zid))) {
            getDefaultPreferences().edit().putString(SETTING_ZID, zid).commit();
        }
    }

    /**
     * Generate the ZID string, based on {@link Settings.Secure#ANDROID_ID}. After the
     * string is generated, it will be saved into shared preferences.
     */
    public String generateZid() {
        String androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        // SHA-1 of ANDROID_ID as 40 hex characters, so the same ANDROID_ID always yields the same
        // ZID.
        String zid = DigestUtils.shaHex(androidId);
        setZid(zid);
        return zid;
    }
}
