/*
 * Base screen that answers the backend API's questions about the app: server address, app id,
 * device id (zid), version and a device/client description, plus a lazily built logger and request
 * factory. Remote config is loaded once per process on a background thread and kept in the static
 * mConfig, shared by every activity instance. After a successful load, the activities that accept
 * a shared image are queried and kept in mLaunchables, and the last used share target, saved in
 * shared preferences as JSON, is restored into ChatSharing.mLastUsedResolveInfo. getLogger and
 * getZid call each other when no logger has been built yet.
 */
package net.solbeno.say.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;

import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

import net.solbeno.log.Client;
import net.solbeno.log.OsClass;
import net.solbeno.say.ChatSharing;
import net.solbeno.say.ResolveInfoComparable;
import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.DefaultApiRequestFactory;
import net.solbeno.say.api.config.ConfigHelperImpl;
import net.solbeno.say.api.config.ConfigLoaderImpl;
import net.solbeno.say.api.config.ConfigurationLoader;
import net.solbeno.say.api.report.SolbenoApiDefaultErrorReporter;
import net.solbeno.say.api.request.ConfigApiRequest;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.CustomPoolNameThreadFactory;
import net.solbeno.say.api.util.StringHelper;
import net.solbeno.say.api.util.SolbenoApiInfo;
import net.solbeno.say.log.AndroidLogger;
import net.solbeno.say.log.ImmediateLogHandler;
import net.solbeno.say.log.LogHandler;
import net.solbeno.say.log.LogHelper;
import net.solbeno.say.util.Consts;
import net.solbeno.say.util.PreferenceHelper;
import net.solbeno.thrift.ProductId;

/**
 * Base activity for the Uppsala product
 */
public class BaseUppsalaActivity extends AppCompatActivity implements SolbenoApiInfo {
  /**
   * Returned by getPackageVersionCode when package info cannot be read, so callers still get an
   * int and launcher strings end in ":-1:" plus the flag.
   */
  protected static final int PACKAGE_NAME_NOT_FOUND = -1;

  /**
   * Static, so one config serves all instances; null until the loader's success callback sets it,
   * and loadConfig and getZid use that null to pick between the cached path and a fresh load.
   */
  public static ConfigApiResponse mConfig;
  /**
   * Activities able to receive an image ACTION_SEND, replaced on each fetchResolveIntents call;
   * getResolveInfos puts an empty list here while it is null.
   */
  public static List<ResolveInfo> mLaunchables;

  /**
   * Sentinel that getDefaultLauncherPackageName returns when nothing resolves the home intent;
   * getInstalledLaunchers skips the default entry when it sees it.
   */
  protected static final String DEFAULT_LAUNCHER_NOT_FOUND = "android";

  protected static final String DEFAULT_API_BASE_URL = "https://api.backend.example";
  protected static final String DEFAULT_API_PROFILE =
          "";
  protected static final String DEFAULT_APP_ID = "say.android";

  private PreferenceHelper mPreferenceHelper;

  /**
   * Static, so it is built and its config request run only once per process, on the first
   * getApiRequestFactory call from any activity.
   */
  private static DefaultApiRequestFactory apiRequestFactory;
  protected AndroidLogger mAndroidLogger;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
  }

  @Override
  public AndroidLogger getLogger() {
    // Built on first use because it needs the request factory, which runs a config request when
    // first created, and the zid, which may read or write preferences.
    if (mAndroidLogger == null) {
      LogHandler logHandler = new ImmediateLogHandler(getApiRequestFactory());
      mAndroidLogger = new AndroidLogger(getZid(), logHandler, this.getClient());
    }
    return mAndroidLogger;
  }


  public interface ConfigLoadCallback {
    void onConfigLoaded();
  }

  public void fetchResolveIntents(Intent intent){
    PackageManager pm = getPackageManager();
    List<ResolveInfo> launchables = pm.queryIntentActivities(intent, 0);
    // Replaces any earlier list, so getResolveInfos and updateLastUsed see only the latest query's
    // results.
    mLaunchables = launchables;

    // get the saved pref of the last used to update the list
    SharedPreferences preferences = getSharedPreferences(Consts.UPPSALA_PREFERENCES, MODE_PRIVATE);
    String resolveInfoJson = preferences.getString(Consts.UPPSALA_PREF_KEY_SAVED_USED_RESOLVE_INFO, null);
    Gson gson = new Gson();
    // Gson returns null for a null string, so with nothing saved rInfoComparable is null and
    // updateLastUsed restores nothing.
    ResolveInfoComparable rInfoComparable = gson.fromJson(resolveInfoJson, ResolveInfoComparable.class);

    // update the last used one if a saved one exists
    updateLastUsed(rInfoComparable);
  }

  /**
   * Matches by package name only, so the first launchable from that package wins even if it offers
   * several share activities; with no match ChatSharing.mLastUsedResolveInfo keeps its earlier
   * value. Needs mLaunchables filled whenever rInfoComparable is non-null.
   */
  public void updateLastUsed(ResolveInfoComparable rInfoComparable){
    if(rInfoComparable != null) {
      for (ResolveInfo launchable : mLaunchables) {
        if (launchable.activityInfo.packageName.equals(rInfoComparable.getPackageName())) {
          ChatSharing.mLastUsedResolveInfo = launchable;
          return;
        }
      }
    }
  }



  /**
   * With config cached, the callback runs at once on the caller's thread; otherwise a new thread
   * starts the loader and the callback runs only after a successful load has cached the config and
   * refreshed the share targets.
   */
  protected void loadConfig(final ConfigLoadCallback configCallback) {
    if (mConfig != null) {
      configCallback.onConfigLoaded();
    } else {
      Thread configLaunchThread = new Thread(new Runnable() {
        @Override
        public void run() {
          ConfigurationLoader loader = getConfigLoader();
          loader.loadConfigWithCallback(new ConfigurationLoader.OnConfigLoadedListener() {
            @Override
            public void onConfigLoaded(ConfigApiResponse config) {
              mConfig = config;

              String mimeType = "image/*";
              ByteArrayOutputStream bos = new ByteArrayOutputStream();
              Uri uri = Uri.parse("");

              // Template intent used only to ask which apps accept a shared image; it is never
              // started.
              Intent intent = new Intent(Intent.ACTION_SEND);
              intent.setType(mimeType);
              intent.putExtra(Intent.EXTRA_STREAM, uri);

              fetchResolveIntents(intent);
              configCallback.onConfigLoaded();
            }

            @Override
            public void onConfigNotLoaded(String zwizzArmyKnifeResponse) {
              // On failure the response is only logged and configCallback is never called, so
              // mConfig stays null and the next loadConfig tries again.
              Log.d("MainActivity", " army knife : " + zwizzArmyKnifeResponse);
            }
          }, new ConfigApiRequest.SolbenoConfigHttpContentBuilder(BaseUppsalaActivity.this));
        }
      });
      configLaunchThread.start();
    }
  }

  /**
   * Never returns null, which lets adapters use the list before any config load has filled it.
   */
  public List<ResolveInfo> getResolveInfos(){
    if(mLaunchables == null){
      mLaunchables = new ArrayList<>();
    }
    return mLaunchables;
  }

  @Override
  public String getApiBaseUrl() {
    // The system property points the client at another server without a rebuild; unset, the
    // default base is used.
    return System.getProperty("say.api.base_url", DEFAULT_API_BASE_URL);
  }

  @Override
  public String getApiProfile() {
    return DEFAULT_API_PROFILE;
  }

  @Override
  public String getAppId() {
    return DEFAULT_APP_ID;
  }

  /**
   * Order: the zid from the loaded config, then the one stored in preferences, then a newly
   * generated one that is also pushed to the logger so logged events carry the same id.
   */
  @Override
  public String getZid() {
    String zidToReturn = null;

    if (mConfig != null) {
      zidToReturn = mConfig.getZid();

      if (zidToReturn != null) {
        return zidToReturn;
      }
    }

    if (mPreferenceHelper == null) {
      mPreferenceHelper = new PreferenceHelper(getContext());
    }

    zidToReturn = mPreferenceHelper.getZid();

    if (zidToReturn == null) {
      zidToReturn = mPreferenceHelper.generateZid();
      // If no logger exists yet, this getLogger call builds one, which calls getZid again while
      // the logger is still unset.
      getLogger().setZid(zidToReturn);
    }

    return zidToReturn;
  }

  @Override
  public String getEncodedString() {
    return LogHelper.encodeClientHeader(this.getClient());
  }

  @Override
  public String getUserAgent() {
    return null;
  }

  /**
   * Returns null when this app's own package info cannot be read.
   */
  @Override
  public String getVersionName() {
    String version = null;
    try {
      PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      version = pInfo.versionName;
      return version;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return version;
    }
  }

  @Override
  public String getSignInMessage() {
    return null;
  }

  @Override
  public boolean isDebug() {
    return false;
  }

  @Override
  public boolean hasFamilyFilter() {
    return false;
  }

  @Override
  public ConfigApiResponse getConfig() {
    return mConfig;
  }


  /**
   * Each call builds a new loader with its own five-thread "api-request" pool and a main-looper
   * Handler; the helper callback copies zid, experiment, user and clock adjustment from a config
   * response into the shared logger.
   */
  @Override
  public ConfigurationLoader getConfigLoader() {
    PackageInfo info = null;
    try {
      info = getPackageManager().getPackageInfo(getPackageName(), 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    ConfigHelperImpl configHelper = new ConfigHelperImpl(this, new ConfigHelperImpl.ConfigHelperCallback() {
      @Override
      public void updateFromConfigResponse(String zid, ConfigApiResponse configResponse) {
        AndroidLogger logger = getLogger();
        logger.setZid(zid);
        logger.setExperiment(configResponse.getExperiment());
        logger.setUser(configResponse.getUser().asLogUser());
        logger.setClockAdjustment(configResponse.getClockAdjustment());
      }

      @Override
      public void updateLoggerWithZid(String zidFromConfig) {
        getLogger().setZid(zidFromConfig);
      }
    });

    return new ConfigLoaderImpl(this, info.versionCode, getSolbenoApiErrorReporter(), getApiRequestFactory(), Executors.newFixedThreadPool(5, new CustomPoolNameThreadFactory("api-request")),
            new Handler(Looper.getMainLooper()), configHelper, new JacksonFactory());
  }

  @Override
  public int getClockAdjustment() {
    return 0;
  }

  @Override
  public long getSessionCount() {
    return 0;
  }

  @Override
  public long getTotalActiveTime() {
    return 0;
  }

  @Override
  public String getApiConnectionProblemUrl() {
    String base = System.getProperty("say.api.base_url");
    return base != null ? base + "/connprob.php" : "http://api.status.example/connprob.php";
  }

  @Override
  public String getMessagesAsJson() {
    return null;
  }

  /**
   * Maps package name to "package:versionCode:flag". The default launcher goes in first with flag
   * 1, and the containsKey check stops the later query from overwriting it with flag 0.
   */
  @Override
  public HashMap<String, String> getInstalledLaunchers() {
    HashMap<String, String> launchers = new HashMap<String, String>();
    PackageManager packageManager = getPackageManager();
    Intent launcherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

    // add system default
    String defaultLauncher = getDefaultLauncherPackageName(packageManager, launcherIntent);
    if (!defaultLauncher.equals(DEFAULT_LAUNCHER_NOT_FOUND)) {
      String defaultLauncherInfo = getLauncherPackageInfo(defaultLauncher, true);
      launchers.put(defaultLauncher, defaultLauncherInfo);
    }

    // check for installed ones
    List<ResolveInfo> launcherActivities = packageManager.queryIntentActivities(launcherIntent, 0);
    if (!launcherActivities.isEmpty()) {
      for (ResolveInfo resolveInfo : launcherActivities) {
        String packageName = resolveInfo.activityInfo.packageName;
        if (!launchers.containsKey(packageName)) {
          String info = getLauncherPackageInfo(resolveInfo.activityInfo.packageName, false);
          launchers.put(packageName, info);
        }
      }
    }

    return launchers;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public Activity getCurrentActivity() {
    return this;
  }

  /**
   * The first call runs a config request synchronously on the calling thread with exponential
   * backoff; an ApiException is only printed and the factory is returned anyway.
   */
  @Override
  public ApiRequestFactory getApiRequestFactory() {
    if (apiRequestFactory == null) {
      apiRequestFactory = new DefaultApiRequestFactory(this);
      try {
        apiRequestFactory.newConfigApiRequest(
                new BackOffSettings(BackOffSettings.BackOffType.EXPONENTIAL, 1),
                new ConfigApiRequest.SolbenoConfigHttpContentBuilder(this))
                .run();
      } catch (ApiException e) {
        e.printStackTrace();
      }
    }

    return apiRequestFactory;
  }

  @Override
  public SolbenoApiDefaultErrorReporter getSolbenoApiErrorReporter() {
    return new SolbenoApiDefaultErrorReporter(this);
  }

  @Override
  public void performListSync() {

  }

  @Override
  public StringHelper getStringHelper() {
    return null;
  }

  /**
   * Example: package "a.b" with version code 7 as default gives "a.b:7:1"; an unreadable package
   * gives "a.b:-1:0".
   */
  public String getLauncherPackageInfo(String packageName, boolean defaultLauncher) {
    StringBuffer buf = new StringBuffer();
    buf.append(packageName)
            .append(":")
            .append(getPackageVersionCode(packageName))
            .append(":")
            .append(defaultLauncher ? 1 : 0);
    return buf.toString();
  }

  protected String getDefaultLauncherPackageName(PackageManager packageManager, Intent launcherIntent) {
    ResolveInfo launcherResolveInfo = packageManager.resolveActivity(launcherIntent, 0);
    // Uses the activity the system would pick for the home intent, i.e. the preferred launcher
    // when one is set.
    return launcherResolveInfo != null
            ? launcherResolveInfo.activityInfo.packageName
            : DEFAULT_LAUNCHER_NOT_FOUND;
  }

  protected int getPackageVersionCode(String packageName) {
    PackageInfo packageInfo = null;

    try {
      packageInfo = getPackageManager().getPackageInfo(packageName, 0);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }

    // PACKAGE_NAME_NOT_FOUND stands in when the package lookup threw.
    return packageInfo != null ? packageInfo.versionCode : PACKAGE_NAME_NOT_FOUND;
  }

  /**
   * Builds a fresh Client on each call from the current configuration, so locale, network codes
   * and screen size reflect the moment of the call.
   */
  protected Client getClient() {
    Configuration config = getResources().getConfiguration();
    android.util.DisplayMetrics metrics = getResources().getDisplayMetrics();
    // Falls back to the JVM default locale when the configuration has none; only the language code
    // is sent.
    Locale configLocale = (config.locale != null) ? config.locale : Locale.getDefault();
    net.solbeno.log.Device device = (new net.solbeno.log.Device())
            .setFingerprint(android.os.Build.FINGERPRINT)
            .setOsClass(OsClass.ANDROID)
            .setOsVersion(Integer.toString(android.os.Build.VERSION.SDK_INT))
            .setMcc((short) config.mcc)
            .setMnc((short) config.mnc)
            .setDisplayX((short) metrics.widthPixels)
            .setDisplayY((short) metrics.heightPixels)
            .setDisplayDensity((short) metrics.densityDpi)
            .setLocale(configLocale.getLanguage());
    Client client = new Client();
    client.setDevice(device)
            .setProductId(ProductId.UPPSALA)
            .setAppId(getAppId())
            .setClientName(getContext().getPackageName())
            .setClientVersion(getVersionName())
            .setBuildNumber(getPackageVersionCode(getPackageName()));
    return client;
  }

}
