/*
 * Checks the device facts that the config request sends, the config the app loads, and how
 * ConfigHelperImpl picks its zid. The first test sets wifi and a home app in Robolectric's shadows
 * and reads the form the content builder produces. It then loads through ConfigurationLoader three
 * times: forced from the server, from the stored copy, and after that copy is damaged. The second
 * test records, through a callback, the zid the helper hands on as it moves from the ANDROID_ID
 * hash to a stored value to the config's zid.
 */
package net.solbeno.say.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.google.api.client.http.UrlEncodedContent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import net.solbeno.log.WallpaperInfo;
import net.solbeno.say.AppRun;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.config.ConfigHelperImpl;
import net.solbeno.say.api.config.ConfigurationLoader;
import net.solbeno.say.api.config.StaticScreenDetection;
import net.solbeno.say.api.request.ConfigApiRequest;
import net.solbeno.say.api.response.ConfigApiResponse;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.thrift.TDeserializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {

  /**
   * On wifi with a home app installed, the config request reports the network, the launcher and
   * the wallpaper size; the config ConfigLoaderImpl delivers carries the zid, the segments and the
   * client the server computed from it, and a second loader delivers the stored copy; a stored
   * copy that no longer reads is passed over for the server's.
   */
  @Test
  public void loadedConfigCarriesWhatTheServerComputedFromTheDevice() throws Exception {
    final MainActivity main = AppRun.start();
    // Wifi is made the active network, so the form reports network_type wifi.
    shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
            NetworkInfo.State.CONNECTED));
    // The home app has to be both an installed package with versionCode 7 and an activity that
    // resolves ACTION_MAIN with the HOME and DEFAULT categories. The launcher strings start with
    // package and version, com.example.home:7.
    PackageInfo homePackage = new PackageInfo();
    homePackage.packageName = "com.example.home";
    homePackage.versionCode = 7;
    shadowOf(main.getPackageManager()).installPackage(homePackage);

    ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
    shadowOf(main.getPackageManager()).addActivityIfNotPresent(home);
    IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
    filter.addCategory(Intent.CATEGORY_HOME);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(main.getPackageManager()).addIntentFilterForActivity(home, filter);
    // build() is called without sending anything; its UrlEncodedContent data is the map of form
    // fields.
    Map<?, ?> sent = (Map<?, ?>) ((UrlEncodedContent) new ConfigApiRequest.SolbenoConfigHttpContentBuilder(main)
        .build()).getData();
    assertEquals("wifi", sent.get("network_type"));
    // The third part is 1 here but the screen width in the default launcher info checked below.
    assertEquals("com.example.home:7:1", sent.get("installed_launchers"));
    WallpaperInfo wallpaper = new WallpaperInfo();
    // wallpaper_info holds a Base64-encoded Thrift WallpaperInfo, whose desired minimum width must
    // equal the screen width in pixels.
    new TDeserializer().deserialize(wallpaper, Base64.decode((String) sent.get("wallpaper_info"), Base64.DEFAULT));
    int width = main.getResources().getDisplayMetrics().widthPixels;
    assertEquals(width, wallpaper.getFieldValue(WallpaperInfo._Fields.DESIRED_MIN_WIDTH));
    assertEquals("com.example.home:7:" + width, new StaticScreenDetection(main).getDefaultLauncherInfo());

    ConfigurationLoader loader = main.getConfigLoader();
    // The forced load goes to the server, and only such a load carries a response object; the
    // stored load below has none.
    loader.forceNextReload();
    ConfigApiResponse config = load(main, loader);
    assertNotNull(config.getResponse());
    // The zid is the SHA-1 hex of the ANDROID_ID that AppRun writes into Settings.Secure.
    assertEquals(DigestUtils.shaHex("5a7b0c3d9e1f2a4b"), config.getZid());
    assertEquals(main.getEncodedString(), config.getEncodedClientString());
    String user = config.getUser().asLogUser().toString();
    // The logged user carries the en locale and the wifi network set above; the whole string is
    // the failure message.
    assertTrue(user, user.contains("id:locale:en") && user.contains("id:network:wifi"));
    // The server and device clocks must differ by less than a minute.
    assertTrue(Math.abs(config.getClockAdjustment()) < 60000);

    // A new loader from the activity reads the stored copy: no server response, but the same zid
    // and user.
    ConfigApiResponse stored = load(main, main.getConfigLoader());
    assertNull(stored.getResponse());
    assertEquals(config.getZid(), stored.getZid());
    assertEquals(user, stored.getUser().asLogUser().toString());

    // Cutting the stored JSON short makes it unreadable, so the next load must come from the
    // server and carry a response. commit() writes before the load starts.
    main.getSharedPreferences("solbeno_configuration_loader", Context.MODE_PRIVATE).edit()
        .putString("configuration", "{\"zid\": ").commit();
    assertNotNull(load(main, main.getConfigLoader()).getResponse());
  }

  /**
   * Loads with a new content builder and runs the main looper until a config arrives;
   * onConfigNotLoaded fails the test.
   */
  private static ConfigApiResponse load(MainActivity main, ConfigurationLoader loader) throws Exception {
    final ConfigApiResponse[] loaded = new ConfigApiResponse[1];
    loader.loadConfigWithCallback(new ConfigurationLoader.OnConfigLoadedListener() {
      @Override
      public void onConfigLoaded(ConfigApiResponse apiResponse) {
        loaded[0] = apiResponse;
      }

      @Override
      public void onConfigNotLoaded(String zwizzArmyKnifeResponse) {
        throw new AssertionError("config not loaded: " + zwizzArmyKnifeResponse);
      }
    }, new ConfigApiRequest.SolbenoConfigHttpContentBuilder(main));
    return AppRun.waitFor(new Callable<ConfigApiResponse>() {
      @Override
      public ConfigApiResponse call() {
        return loaded[0];
      }
    });
  }

  /**
   * ConfigHelperImpl's zid: first the SHA-1 of ANDROID_ID, stored and handed to the logger; then
   * the stored one; once a config is loaded, the config's, handed on with the config.
   */
  @Test
  public void zidComesFromTheConfigThenTheStoredOneThenAndroidId() throws Exception {
    ConfigApiResponse config = AppRun.start().getConfig();
    Context app = RuntimeEnvironment.getApplication();
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    // Without a stored zid, the new helper has to derive one from ANDROID_ID.
    prefs.edit().remove(ConfigHelperImpl.ZID_PREFERENCE_KEY).commit();
    final List<String> told = new ArrayList<>();
    // Each notification is recorded in order, with config updates prefixed, so the final list
    // shows what reached the logger and when.
    ConfigHelperImpl helper = new ConfigHelperImpl(app, new ConfigHelperImpl.ConfigHelperCallback() {
      @Override
      public void updateFromConfigResponse(String zid, ConfigApiResponse response) {
        told.add("config " + zid);
      }

      @Override
      public void updateLoggerWithZid(String zid) {
        told.add(zid);
      }
    });

    String derived = DigestUtils.shaHex("5a7b0c3d9e1f2a4b");
    // The first zid is the ANDROID_ID hash, and the helper also stores it.
    assertEquals(derived, helper.getZid());
    assertEquals(derived, prefs.getString(ConfigHelperImpl.ZID_PREFERENCE_KEY, null));
    // A zid written to the preferences afterwards is what getZid returns next.
    prefs.edit().putString(ConfigHelperImpl.ZID_PREFERENCE_KEY, "stored-zid").commit();
    assertEquals("stored-zid", helper.getZid());
    // A loaded config's zid replaces the stored one.
    helper.onConfigLoaded(config);
    assertEquals(config.getZid(), helper.getZid());
    // Only two notifications: the derived zid to the logger, then the config's zid with the
    // config. Reading the stored zid notifies nothing.
    assertEquals("[" + derived + ", config " + config.getZid() + "]", told.toString());
  }
}
