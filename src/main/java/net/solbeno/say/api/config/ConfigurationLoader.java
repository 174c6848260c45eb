package net.solbeno.say.api.config;

import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;

/** An asynchronous configuration loading wrapper */
@SuppressWarnings("javadoc")
public interface ConfigurationLoader {

    /**
     * Adds a callback to be executed whenever a config has been successfully
     * loaded or an error occurs.
     * 
     * @param listener Callback executed when a config has been loaded or an
     *            error has occurred
     */
    public void addOnConfigLoadedListener(final OnConfigLoadedListener listener);

    /** @return True if the listener was removed successfully, false otherwise */
    public boolean removeOnConfigLoadedListener(final OnConfigLoadedListener listener);

    /**
     * Load the configuration of the client in a background thread in the given
     * thread pool. A callback action can be attached through this method, such
     * that the thread performing the callback is given when initializing this
     * {@link ConfigurationLoader}.
     * <p>
     * This method uses {@link BackOffSettings#FEW_RETRIES} as default settings
     * for the backoff API.
     * 
     * @param callback Action to execute when the loading of the configuration
     *            either succeeds or fails.
     * @param configHttpContentBuilder The HTTP content builder to be used in
     *            this execution of the background thread.
     */
    public void loadConfigWithCallback(OnConfigLoadedListener callback,
            SolbenoApiHttpContentBuilder configHttpContentBuilder);

    /**
     * Load the configuration of the client in a background thread in the given
     * thread pool. A callback action can be attached through this method, such
     * that the thread performing the callback is given when initializing this
     * {@link ConfigurationLoader}.
     * 
     * @param callback Action to execute when the loading of the configuration
     *            either succeeds or fails.
     * @param backOffSettings The backoff settings to be used in this execution
     *            of the background thread
     * @param configCallbackHttpContentBuilder The HTTP content builder to be
     *            used in this execution of the background thread.
     */
    public void loadConfigWithCallback(OnConfigLoadedListener callback,
            BackOffSettings backOffSettings, SolbenoApiHttpContentBuilder configCallbackHttpContentBuilder);

    /**
     * Load the configuration of the client in a background thread in the given
     * thread pool.
     * <p>
     * This method uses {@link BackOffSettings#FEW_RETRIES} as backoff settings
     * 
     * @param configHttpContentBuilder The HTTP content builder to be used in
     *            this execution of the background thread.
     */
    public void loadConfigInBackground(SolbenoApiHttpContentBuilder configHttpContentBuilder);

    /**
     * Causes the loader to force the next load to start a api call even if the
     * stored config is valid. Note that the loader will not wait for the next
     * load to complete before progressing.
     */
    public void forceNextReload();

    /**
     * Interface for callbacks upon successfully loading a configuration, or in
     * the event of a failure.
     */
    @SuppressWarnings("javadoc")
    public interface OnConfigLoadedListener {
        /**
         * Called on the loader's callback thread. The response may be a cached copy that was not
         * fetched again, and it is never null when reached through ConfigLoaderImpl.
         */
        public void onConfigLoaded(ConfigApiResponse apiResponse);

        /**
         * The argument is the fallback response text. In ConfigLoaderImpl it is null when the
         * fallback request also failed.
         */
        public void onConfigNotLoaded(String zwizzArmyKnifeResponse);
    }

}
