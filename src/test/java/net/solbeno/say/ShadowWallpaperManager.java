package net.solbeno.say;

import android.app.WallpaperManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's wallpaper service, as the host gives it to the app. It stands in for Robolectric's
 * own shadow, which can't load on SDK 35 (it refers to a class that only SDK 36 has); the desired
 * wallpaper size is the screen's, as on a device with a static wallpaper.
 */
@Implements(WallpaperManager.class)
public class ShadowWallpaperManager {

  @Implementation
  protected int getDesiredMinimumWidth() {
    return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
  }

  @Implementation
  protected int getDesiredMinimumHeight() {
    return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().heightPixels;
  }
}
