package net.solbeno.say.util;

import android.view.KeyCharacterMap;
import android.view.KeyEvent;

/**
 * Device capability checks.
 */
public class UppsalaUtil {

    /**
     * A navigation bar is assumed when the device lacks a hardware back or home key.
     */
    public static boolean isNavigationBarAvailable() {
        boolean hasBackKey = false;
        boolean hasHomeKey = false;
        // A failed key query leaves both flags false, and the method then reports a navigation
        // bar.
        try {
            hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        } catch (Exception ignored) {
        }
        // Missing either the back or the home key is enough.
        return !hasBackKey || !hasHomeKey;
    }
}
