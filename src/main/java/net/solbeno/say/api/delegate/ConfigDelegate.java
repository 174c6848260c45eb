/*
 * Declares what a config holder provides: the loaded ConfigApiResponse, whether one exists, a
 * clock adjustment and a zid. Extending the loader's listener makes it the receiver of loaded
 * configs.
 */
package net.solbeno.say.api.delegate;

import net.solbeno.say.api.config.ConfigurationLoader;
import net.solbeno.say.api.response.ConfigApiResponse;

public interface ConfigDelegate extends ConfigurationLoader.OnConfigLoadedListener {

    public interface ApplicationReadyCallback {
        /**
         * Called if the app is not ready to continue.
         */
        public void applicationNotReady (String reason);
        public void applicationReady ();
    }


    public ConfigApiResponse getConfig ();

    public boolean hasConfig ();

    public long getClockAdjustment ();

    public String getZid ();

}
