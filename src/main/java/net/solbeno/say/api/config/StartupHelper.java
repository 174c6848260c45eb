/*
 * Asks the app to become ready and reports the result through a callback, with a message when not
 * ready.
 */
package net.solbeno.say.api.config;

public interface StartupHelper {
    public void readyApplication(OnApplicationReadyCallback callback);
    public interface OnApplicationReadyCallback {
        public void onApplicationReady();
        public void onApplicationNotReady(String msg);
    }
}
