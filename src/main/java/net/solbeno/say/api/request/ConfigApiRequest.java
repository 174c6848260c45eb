/*
 * Posts the device's state to the app config endpoint as a form-encoded body and reads back the
 * config as JSON. The body is built once, in the constructor, through a
 * SolbenoApiHttpContentBuilder; SolbenoConfigHttpContentBuilder fills it from SolbenoApiInfo via
 * buildPostContent. That body collects build type, time, identifiers, usage counters, language,
 * network type, installed launchers and wallpaper size, the last serialized with Thrift and
 * Base64.
 */
package net.solbeno.say.api.request;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.util.Base64;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.UrlEncodedContent;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

import net.solbeno.log.WallpaperInfo;
import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SpeedGuide;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

import org.apache.commons.lang.StringUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

public class ConfigApiRequest extends BaseJsonApiRequest<ConfigApiResponse> {

    private static int CONTENT_ICON_RESOLUTION = 3;

    public static final String KEY_VERSION = "version";
    public static final String KEY_BUILDTYPE = "buildtype";
    public static final String KEY_MESSAGE = "messages";
    public static final String KEY_ZID = "zid";
    public static final String KEY_LOCALE = "locale";
    public static final String KEY_DEVICE_TIME = "device_time";
    public static final String KEY_SESSION_NUMBER = "session_number";
    public static final String KEY_TOTAL_ACTIVE_TIME = "total_active_time";
    public static final String KEY_FAMILY_FILTER = "family_filter";
    public static final String KEY_ICON_RESOLUTION = "icon_resolution";
    public static final String KEY_CLIENT = "client";
    public static final String KEY_WALLPAPER_INFO = "wallpaper_info";
    public static final String KEY_INSTALLED_LAUNCHERS = "installed_launchers";
    public static final String KEY_NETWORK_TYPE = "network_type";

    public ConfigApiRequest(Context context, HttpRequestFactory requestFactory, 
    			ExecutorService executor,
                Handler callbackHandler,
                BackOffSettings backOffSettings, SolbenoApiInfo solbenoApiInfo, SolbenoApiHttpContentBuilder httpContentBuilder) {

        // The body is built here once, so device_time and the other values reflect when the
        // request was constructed, not when it runs.
        super(context, requestFactory, executor, callbackHandler, backOffSettings, ApiUrl.fromPath("/api/config/v2/appconfig", solbenoApiInfo.getApiBaseUrl()), httpContentBuilder.build(), solbenoApiInfo);
        
    }	

    /**
     * @return HttpContent object with all needed info for the Config post request 
     */
    protected static HttpContent buildPostContent(String versionName, String clientInfo, SolbenoApiInfo solbenoApiInfo) {
        String zid = solbenoApiInfo.getZid();
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(KEY_BUILDTYPE, solbenoApiInfo.isDebug() ? "debug" : "release");
        data.put(KEY_DEVICE_TIME, System.currentTimeMillis());
        data.put(KEY_ZID, zid);
        data.put(KEY_VERSION, versionName);
        data.put(KEY_CLIENT, clientInfo);
        data.put(KEY_ICON_RESOLUTION, CONTENT_ICON_RESOLUTION);
        data.put(KEY_MESSAGE, solbenoApiInfo.getMessagesAsJson());
        data.put(KEY_SESSION_NUMBER, solbenoApiInfo.getSessionCount());
        // Total active time is sent divided by 1000.
        data.put(KEY_TOTAL_ACTIVE_TIME, solbenoApiInfo.getTotalActiveTime()/1000);
        data.put(KEY_FAMILY_FILTER, solbenoApiInfo.hasFamilyFilter() ? 1 : 0);

        Configuration config = solbenoApiInfo.getContext().getResources().getConfiguration();
        Locale currentLocale = config.locale;
        // Falls back to the JVM default locale when the configuration has none; only the language
        // code is sent.
        if(currentLocale != null) {
            data.put(KEY_LOCALE, currentLocale.getLanguage());
        } else {
            data.put(KEY_LOCALE, Locale.getDefault().getLanguage());
        }

        SpeedGuide speedGuide = new SpeedGuide(solbenoApiInfo.getContext());
        data.put(KEY_NETWORK_TYPE, speedGuide.getNetworkType());

        HashMap<String, String> installedLaunchers = solbenoApiInfo.getInstalledLaunchers();

        // With no launchers the field is omitted rather than sent empty; otherwise the map's
        // values are joined with commas.
        if(!installedLaunchers.isEmpty()) {
            String launchersList = StringUtils.join(installedLaunchers.values(), ",");
            data.put(KEY_INSTALLED_LAUNCHERS, launchersList);
        }

        addWallpaperInfo(solbenoApiInfo.getContext(), data);
    	
        return new UrlEncodedContent(data);
    }

    /**
     * Adds the wallpaper's desired minimum width and height as one Base64 field; nothing is added
     * when no WallpaperManager is returned.
     */
    public static void addWallpaperInfo(Context context,
                                        HashMap<String, Object> data) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            WallpaperInfo info = new WallpaperInfo();
            info.setDesiredMinWidth(wallpaperManager.getDesiredMinimumWidth());
            info.setDesiredMinHeight(wallpaperManager.getDesiredMinimumHeight());
            // The Thrift bytes are Base64-encoded with NO_WRAP, so the form value has no line
            // breaks.
            data.put(KEY_WALLPAPER_INFO, Base64.encodeToString(encode(info), Base64.NO_WRAP));
        }
    }

    /**
     * Serializes a Thrift object with the default protocol of TSerializer; returns null when
     * serialization throws.
     */
    static byte[] encode(TBase obj) {
        TSerializer serializer = new TSerializer();
        byte[] data = null;
        try {
            data = serializer.serialize(obj);
        } catch (TException e) {
        }
        return data;
    }

    /**
     * Supplies the config body from the stored SolbenoApiInfo, using its version name and its
     * encoded client string, the same string sent as the X-Client header.
     */
    public static class SolbenoConfigHttpContentBuilder implements SolbenoApiHttpContentBuilder {

        private final SolbenoApiInfo mSolbenoApiInfo;

        public SolbenoConfigHttpContentBuilder(SolbenoApiInfo solbenoApiInfo) {
            mSolbenoApiInfo = solbenoApiInfo;
        }

        @Override
        public HttpContent build() {
            return buildPostContent(mSolbenoApiInfo.getVersionName(), mSolbenoApiInfo.getEncodedString(), mSolbenoApiInfo);
        }
    }

}
