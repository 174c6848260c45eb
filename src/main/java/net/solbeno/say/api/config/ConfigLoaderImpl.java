package net.solbeno.say.api.config;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.Base64;

import com.google.api.client.json.jackson2.JacksonFactory;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ExecutorService;

import net.solbeno.log.WallpaperInfo;
import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.delegate.ConfigDelegate;
import net.solbeno.say.api.report.SolbenoApiDefaultErrorReporter;
import net.solbeno.say.api.request.ConfigApiRequest;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiConsts;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

import roboguice.util.Ln;

/**
 * Loads the configuration on the executor, one load at a time. The result is kept in memory and in
 * the "solbeno_configuration_loader" preferences. A copy is reused while its version code matches
 * and its age is below its own refresh value. Listeners are always called through the callback
 * handler.
 */
@SuppressWarnings("javadoc")
public class ConfigLoaderImpl implements ConfigurationLoader {

    /** SharedPreferences key for storing the Configuration */
    protected final static String PREF_KEY_CONFIG = "configuration";

    /** SharedPreferences key for storing the last loaded timestamp */
    protected final static String PREF_KEY_CONFIG_TIMESTAMP = "configuration_loaded";

    /** SharedPreferences key for storing the last loaded config's version code */
    protected final static String PREF_KEY_CONFIG_VERSION_CODE = "configuration_version_code";

    /** Default backoff settings used when loading the configuration */
    protected final static BackOffSettings DEFAULT_BACK_OFF_SETTING = BackOffSettings.FEW_RETRIES;

    private final Context mContext;
    private final int mVersionCode;
    private final SolbenoApiDefaultErrorReporter mErrorReporter;
    private final ApiRequestFactory mApiRequestFactory;
    private final ExecutorService mExecutorService;
    private final Handler mCallbackHandler;
    private final LinkedList<OnConfigLoadedListener> mListeners;
    private final JacksonFactory mJacksonFactory;

    protected ConfigApiResponse mLastConfigApiResponse;
    protected boolean mLoadInProgress;
    protected int mConfigVersionCode;
    protected long mConfigLoadedTimestamp;
    protected boolean mForceReload;

    /**
     * Creates a ConfigurationLoaderImpl instance
     * 
     * @param context A context from which the loader can access preferences
     * @param versionCode A version code used to maintain forward compatibility
     *            when storing configuration in preferences
     * @param errorReporter In case of non-fatal errors, the client will attempt
     *            to send an error report of the error to the server
     * @param apiRequestFactory A factory for ApiRequests
     * @param executorService The thread pool to which new API and backoff
     *            requests shall be dispatched
     * @param callbackHandler A hook to specify which thread should perform the
     *            callback when a configuration is obtained (or an error occurs)
     */
    public ConfigLoaderImpl(
            final Context context,
            final int versionCode,
            final SolbenoApiDefaultErrorReporter errorReporter,
            final ApiRequestFactory apiRequestFactory,
            final ExecutorService executorService,
            final Handler callbackHandler,
            final ConfigDelegate configDelegate,
            final JacksonFactory jacksonFactory) {
        this.mContext = context;
        this.mVersionCode = versionCode;
        this.mErrorReporter = errorReporter;
        this.mApiRequestFactory = apiRequestFactory;
        this.mExecutorService = executorService;
        this.mCallbackHandler = callbackHandler;
        this.mJacksonFactory = jacksonFactory;

        // Set default values
        mListeners = new LinkedList<ConfigurationLoader.OnConfigLoadedListener>();
        mLastConfigApiResponse = null;
        mLoadInProgress = false;
        // -1 equals the "nothing stored" default of the version code preference. With a null
        // response this makes the first check fail and forces a real load.
        mConfigVersionCode = -1;
        mConfigLoadedTimestamp = 0;
        mForceReload = false;
        // The delegate stays registered and receives every success and failure. The one-shot
        // callbacks added later are removed again.
        addOnConfigLoadedListener(configDelegate);
    }

    @Override
    public synchronized void addOnConfigLoadedListener(final OnConfigLoadedListener listener) {
        // Duplicates are ignored, so a listener is called at most once per result.
        if (!mListeners.contains(listener))
            mListeners.add(listener);
    }

    @Override
    public synchronized boolean removeOnConfigLoadedListener(final OnConfigLoadedListener listener) {
        return mListeners.remove(listener);

    }

    @Override
    public void loadConfigInBackground(SolbenoApiHttpContentBuilder contentBuilder) {
        loadConfigInBackgroundInternal(DEFAULT_BACK_OFF_SETTING, contentBuilder);
    }

    @Override
    public void loadConfigWithCallback(final OnConfigLoadedListener callback,
            SolbenoApiHttpContentBuilder contentBuilder) {
        loadConfigWithCallback(callback, DEFAULT_BACK_OFF_SETTING, contentBuilder);
    }

    @Override
    public synchronized void loadConfigWithCallback(final OnConfigLoadedListener callback,
            BackOffSettings backOffSettings, SolbenoApiHttpContentBuilder contentBuilder) {
        // One-shot wrapper that removes itself before forwarding. Removing it during dispatch is
        // allowed because dispatch iterates a copy of the list.
        addOnConfigLoadedListener(new OnConfigLoadedListener() {
            @Override
            public void onConfigLoaded(ConfigApiResponse apiResponse) {
                removeOnConfigLoadedListener(this);
                callback.onConfigLoaded(apiResponse);
            }

            @Override
            public void onConfigNotLoaded(String zwizzArmyKnifeResponse) {
                removeOnConfigLoadedListener(this);
                callback.onConfigNotLoaded(zwizzArmyKnifeResponse);
            }
        });
        // If a load is already running, this returns early. The wrapper stays registered and
        // receives that load's result.
        loadConfigInBackgroundInternal(backOffSettings, contentBuilder);
    }

    @Override
    public synchronized void forceNextReload() {
        mForceReload = true;
    }

    /**
     * Starts a background thread loading the configuration, unless a load is
     * already in progress. If the last loaded configuration is still valid and
     * no reload is forced, the listeners are notified directly instead.
     * 
     * @param backOffSettings The backoff settings to be used in this execution
     *            of the background thread
     * @param contentBuilder The HTTP content builder to be used in this
     *            execution of the background thread
     */
    protected synchronized void loadConfigInBackgroundInternal(
            final BackOffSettings backOffSettings, final SolbenoApiHttpContentBuilder contentBuilder) {

        // Prevent parallel config updating
        if (mLoadInProgress)
            return;
        // Cleared only in postSuccessToListeners or postFailureToListeners. Every path that starts
        // a load must end in one of them, or every later call returns at the check above.
        mLoadInProgress = true;

        // Check if the last loaded config is still valid
        if (mForceReload
                || !verifyConfiguration(mLastConfigApiResponse, mConfigLoadedTimestamp,
                        mConfigVersionCode)) {
            // Run setup in background so as to not block UI thread
            mExecutorService.execute(new Runnable() {
                @Override
                public void run() {
                    loadWithBackoff(backOffSettings, contentBuilder);
                }
            });
        } else {
            // A valid cached config is still posted through the handler, so listeners are called
            // on the same thread whether or not a network load happened.
            postSuccessToListeners(mLastConfigApiResponse);
        }
    }

    protected void loadWithBackoff(final BackOffSettings backOffSettings,
            SolbenoApiHttpContentBuilder backOffHttpContentBuilder) {
        // Runs on an executor thread. It blocks through the preference read, the config request
        // and, on failure, the fallback request.
        final boolean success = loadConfigurationBlocking(backOffSettings, backOffHttpContentBuilder);
        if (success) {
            postSuccessToListeners(mLastConfigApiResponse);
        } else {
            String zwizzArmyKnifeResponse = null;
            try {
                // Load armyknife api config on the current thread
                zwizzArmyKnifeResponse = mApiRequestFactory.newZwizzArmyKnifeApiRequest().run();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            postFailureToListeners(zwizzArmyKnifeResponse);
        }
    }

    private boolean readConfigFromPrefereces() {
        // Retrieve a config from shared preferences if it's valid
        synchronized (this) {
            // When config reload is forced, skip preferences.
            if (mForceReload) {
                // A forced reload skips the stored copy. mForceReload stays set until a network
                // load succeeds.
                return false;
            }
        }
        final ConfigApiResponse config = readConfigurationFromSharedPreferences();
        final long configLoadedTimestamp = readConfigurationLoadedTimestampFromSharedPreferences();
        final int configVersionCode = readConfigurationVersionCodeFromSharedPreferences();
        // The stored copy must pass the same check as the in-memory one: non-null, the current
        // version code and not expired.
        if (verifyConfiguration(config, configLoadedTimestamp, configVersionCode)) {
            mLastConfigApiResponse = config;
            mConfigLoadedTimestamp = configLoadedTimestamp;
            mConfigVersionCode = configVersionCode;
            return true;
        }
        return false;
    }

    /**
     * Loads a {@link ConfigApiResponse}, first from the stored preferences if
     * a valid copy exists there and no reload is forced, otherwise by
     * performing a blocking call to the backoff API. If the configuration is
     * loaded from the API successfully, a copy is stored in the preferences.
     * 
     * @param backOffSettings Backoff settings parameters to use when loading
     *            the config
     * @return boolean true if config was loaded successfully or brought up from
     *         cache, false if otherwise
     */
    protected boolean loadConfigurationBlocking(final BackOffSettings backOffSettings,
            SolbenoApiHttpContentBuilder configHttpContentBuilder) {
        if (!readConfigFromPrefereces()) {

            // Load configuration from the backoff api and store a copy
            try {
                final ConfigApiResponse config = mApiRequestFactory.newConfigApiRequest(
                        backOffSettings, configHttpContentBuilder).run();
                // Taken after the request returns, so the config's age counts from when the
                // response arrived.
                final long configLoadedTimestamp = currentTimeMillis();
                // Stored before being published in memory, with this build's version code. A copy
                // written by another version code is rejected on the next read.
                saveConfigurationToSharedPreferences(config, configLoadedTimestamp, mVersionCode);

                synchronized (this) {
                    mLastConfigApiResponse = config;
                    mConfigLoadedTimestamp = configLoadedTimestamp;
                    mConfigVersionCode = mVersionCode;
                    // The force flag is cleared only after a successful network load. A failed
                    // load keeps it set, so the next load goes to the network again.
                    mForceReload = false;
                }

            } catch (final ApiException e) {
                if (!e.isAlreadyLogged()) {
                    mErrorReporter.send("%s", e);
                }
                Ln.v("Could not load config from api");
                Ln.d(e);
                // Only ApiException is caught here. Any other exception escapes the executor task
                // without posting to listeners.
                return false;
            }
        }

        return true;
    }

    /**
     * Add relevant wallpaper information to the given {@link HashMap}.
     * 
     * @param context The {@link Context}.
     * @param data The {@link HashMap} to which the information is added.
     */
    protected static void addWallpaperInfo(final Context context, HashMap<String, Object> data) {
        @SuppressWarnings("deprecation")
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(context);
        if (wallpaperManager != null) {
            final WallpaperInfo wallpaperInfo = new WallpaperInfo();

            wallpaperInfo.setDesiredMinWidth(wallpaperManager.getDesiredMinimumWidth());
            wallpaperInfo.setDesiredMinHeight(wallpaperManager.getDesiredMinimumHeight());

            final Drawable drawable = wallpaperManager.getFastDrawable();
            // getFastDrawable may return null. The actual width and height are then left unset and
            // only the desired sizes are sent.
            if (drawable != null) {
                wallpaperInfo.setActualWidth(drawable.getIntrinsicWidth());
                wallpaperInfo.setActualHeight(drawable.getIntrinsicHeight());
            }

            // Thrift-serialized, then Base64 without line breaks, so the value fits in one form
            // field under "wallpaper_info".
            data.put(ConfigApiRequest.KEY_WALLPAPER_INFO, Base64.encodeToString(encode(wallpaperInfo), Base64.NO_WRAP));
        }
    }

    /**
     * Returns null when Thrift serialization fails, since the exception is dropped.
     */
    static byte[] encode(TBase object) {
        byte[] bytes = null;

        try {
            bytes = new TSerializer().serialize(object);
        } catch (final TException e) {
        }

        return bytes;
    }

    /**
     * Checks if a given {@link ConfigApiResponse} is valid. A configuration is
     * valid if it's non-null, was stored with the current version code, and
     * it hasn't expired according to the refresh value attached to the
     * configuration itself. The {@code configurationLoadedTimestamp} must be a
     * unix time, recorded as UTC milliseconds since January 1, 1970.
     * 
     * @param configuration The {@link ConfigApiResponse} to validate
     * @param configurationLoadedTimestamp Timestamp for when the configuration
     *            was loaded in UTC milliseconds since January 1, 1970
     * @return True if the conditions for a valid configuration hold, false if
     *         otherwise
     */
    protected boolean verifyConfiguration(ConfigApiResponse configuration,
            long configurationLoadedTimestamp, int configurationVersionCode) {
        // Age and configRefresh are both in milliseconds. For example, loaded at 1,000,000 with
        // refresh 3,600,000, the config is valid while now < 4,600,000. A timestamp ahead of the
        // current clock gives a negative age and counts as valid.
        return configuration != null && (configurationVersionCode == mVersionCode)
                && (currentTimeMillis() - configurationLoadedTimestamp) < configuration
                        .getConfigRefresh();
    }

    /**
     * Encodes a {@link ConfigApiResponse} and stores it in
     * {@link SharedPreferences} in a private file in the calling package in the
     * Application Context.
     * <p>
     * The configuration is stored as a String under the
     * {@link #PREF_KEY_CONFIG} key, its timestamp as a long under the
     * {@link #PREF_KEY_CONFIG_TIMESTAMP} key, and its version code as an int
     * under the {@link #PREF_KEY_CONFIG_VERSION_CODE} key.
     * <p>
     * Note: This does not verify the validity of the stored config response.
     * 
     * @param configuration A configuration to store
     * @param configurationLoadedTimestamp Timestamp for when the configuration
     *            was loaded
     * @param versionCode Version code for encoding/decoding the configuration
     */
    protected void saveConfigurationToSharedPreferences(final ConfigApiResponse configuration,
            final long configurationLoadedTimestamp, final int versionCode) {

        // This file name must match the one used by the three read methods, or the stored copy is
        // never found.
        final SharedPreferences.Editor preferenceEditor = mContext.getSharedPreferences(
                SolbenoApiConsts.NAME_CONFIGURATION_LOADER, Context.MODE_PRIVATE).edit();
        String config;
        try {
            config = this.mJacksonFactory.toString(configuration);
            // All three values go in one edit, so they are written together. apply() writes to
            // disk asynchronously.
            preferenceEditor.putString(PREF_KEY_CONFIG, config)
                    .putLong(PREF_KEY_CONFIG_TIMESTAMP, configurationLoadedTimestamp)
                    .putInt(PREF_KEY_CONFIG_VERSION_CODE, versionCode).apply();
        } catch (final IOException e) {
            mErrorReporter.send("%s", e);
            Ln.v("Could not encode configuration to json when storing local copy");
            Ln.d(e);
        } catch (final IllegalArgumentException e) {
            mErrorReporter.send("%s", e);
            Ln.v("Illegal type error when encoding configuration to json while storing local copy");
            Ln.d(e);
        }
    }

    /**
     * Reads a {@link ConfigApiResponse} from the {@link SharedPreferences}, if
     * present
     * 
     * @return A {@link ConfigApiResponse} stored in preferences, or
     *         <code>null</code> if no response is stored, or the stored one is
     *         invalid.
     */
    protected ConfigApiResponse readConfigurationFromSharedPreferences() {
        final String configurationString = mContext.getSharedPreferences(
                SolbenoApiConsts.NAME_CONFIGURATION_LOADER, Context.MODE_PRIVATE).getString(PREF_KEY_CONFIG, "");

        // An empty string is the default for "nothing stored". A decode failure below also yields
        // null.
        if (configurationString.equals("")) {
            return null;
        } else {
            ConfigApiResponse configuration = null;

            try {
                configuration = this.mJacksonFactory.fromString(configurationString,
                        ConfigApiResponse.class);
            } catch (final IOException e) {
                mErrorReporter.send("%s", e);
                Ln.v("Could not decode configuration from stored local copy");
                Ln.d(e);
            } catch (final IllegalArgumentException e) {
                mErrorReporter.send("%s", e);
                Ln.v("Illegal type error when decoding configuration from stored local copy");
                Ln.d(e);
            }

            return configuration;
        }
    }

    /**
     * @return A timestamp for when the stored configuration was loaded, or 0 if
     *         no timestamp is stored
     */
    protected long readConfigurationLoadedTimestampFromSharedPreferences() {
        final SharedPreferences sharedPreferences = mContext.getSharedPreferences(
                SolbenoApiConsts.NAME_CONFIGURATION_LOADER, Context.MODE_PRIVATE);
        // A missing timestamp reads as 0. This only matters together with a stored config, which
        // then looks as old as the epoch.
        return sharedPreferences.getLong(PREF_KEY_CONFIG_TIMESTAMP, 0);
    }

    /**
     * @return The version code of the stored configuration, or -1 if no config
     *         is stored
     */
    protected int readConfigurationVersionCodeFromSharedPreferences() {
        return mContext
                .getSharedPreferences(SolbenoApiConsts.NAME_CONFIGURATION_LOADER, Context.MODE_PRIVATE).getInt(
                        PREF_KEY_CONFIG_VERSION_CODE, -1);
    }

    /**
     * Executes {@link OnConfigLoadedListener#onConfigLoaded(ConfigApiResponse)}
     * on all callbacks in {@link #mListeners}.
     * 
     * @param configuration The configuration to send through callbacks
     */
    protected synchronized void postSuccessToListeners(final ConfigApiResponse configuration) {
        // Cleared before posting, so a listener callback may start a new load right away.
        mLoadInProgress = false;
        // A snapshot is taken under the lock. Listeners removing themselves during dispatch do not
        // disturb the loop, and listeners added after this point miss this result.
        final LinkedList<OnConfigLoadedListener> listeners = new LinkedList<ConfigurationLoader.OnConfigLoadedListener>(
                mListeners);
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnConfigLoadedListener listener : listeners) {
                    listener.onConfigLoaded(configuration);
                }
            }
        });
    }

    /**
     * Executes
     * {@link OnConfigLoadedListener#onConfigNotLoaded(String zwizzArmyKnifeResponse)}
     * on all callbacks in {@link #mListeners}.
     * 
     * @param zwizzArmyKnifeResponse The fallback response to send through
     *            callbacks
     */
    protected synchronized void postFailureToListeners(final String zwizzArmyKnifeResponse) {
        // Same snapshot and flag handling as in postSuccessToListeners, but for a failed load.
        mLoadInProgress = false;
        final LinkedList<OnConfigLoadedListener> listeners = new LinkedList<ConfigurationLoader.OnConfigLoadedListener>(
                mListeners);
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnConfigLoadedListener listener : listeners) {
                    listener.onConfigNotLoaded(zwizzArmyKnifeResponse);
                }
            }
        });
    }

    /**
     * Retrieves the current system time in milliseconds.
     * 
     * @return current time measured in milliseconds from the epoch (UTC
     *         January 1, 1970).
     */
    protected long currentTimeMillis() {
        // Both the load timestamp and the age check come from this method, so overriding it shifts
        // both consistently.
        return System.currentTimeMillis();
    }

}
