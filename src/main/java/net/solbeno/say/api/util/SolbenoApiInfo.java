/*
 * Declares the values the API layer reads from the hosting app. These cover endpoint URLs and
 * profile, the request factory, app and device identity strings, the Android context and current
 * activity, and helpers for strings, error reporting, logging and configuration. It also exposes
 * usage figures such as active time and session count, and a clock adjustment. Implementations
 * supply every value; performListSync is the only void method.
 */
package net.solbeno.say.api.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;

import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.config.ConfigurationLoader;
import net.solbeno.say.api.report.SolbenoApiDefaultErrorReporter;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.log.AndroidLogger;

/**
 * The solbeno skeleton currently downloads data from solbeno's api. This
 * interface stores all necessary info in order to access the API and get a
 * response.
 * 
 */

public interface SolbenoApiInfo {

    /**
     * List identifiers available to any implementer; as interface fields they are implicitly
     * public, static and final.
     */
    int LIST_ID_FAVORITES = 2;
    int LIST_ID_MY_DOWNLOADS = 1;

    public String getApiBaseUrl();

    public String getApiProfile();

    public ApiRequestFactory getApiRequestFactory();

    public String getEncodedString();

    public String getAppId();

    public String getZid();

    public String getVersionName();

    public String getPackageName();

    public String getUserAgent();

    public String getApiConnectionProblemUrl();

    public Context getContext();

    public Activity getCurrentActivity();

    public StringHelper getStringHelper();

    public SolbenoApiDefaultErrorReporter getSolbenoApiErrorReporter();

    public String getMessagesAsJson();

    public String getSignInMessage();

    public ConfigApiResponse getConfig();

    public boolean isDebug();

    public AndroidLogger getLogger();

    public long getTotalActiveTime();

    public long getSessionCount();

    public boolean hasFamilyFilter();

    public HashMap<String, String> getInstalledLaunchers();

    public ConfigurationLoader getConfigLoader();

    public int getClockAdjustment();

    public void performListSync();
}
