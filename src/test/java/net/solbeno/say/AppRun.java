package net.solbeno.say;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.solbeno.say.activity.BaseUppsalaActivity;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.activity.StartupActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.stubs.server.ContentServer;

import org.apache.commons.io.output.TeeOutputStream;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: the content server replacement (in-process on a free port,
 * unless say.api.base_url already names one), then StartupActivity, then the MainActivity it
 * starts, until the grid shows its first page.
 */
public final class AppRun {

  public static final ComponentName CHAT_APP = new ComponentName("net.example.chat", "net.example.chat.Share");
  public static final ComponentName MESSENGER_APP = new ComponentName("com.example.whatsapp", "com.example.whatsapp.Send");

  private static final ByteArrayOutputStream sServerOutput = new ByteArrayOutputStream();

  private AppRun() {
  }

  /**
   * What the server replacement has printed since the app's last start.
   */
  public static String serverOutput() {
    return sServerOutput.toString();
  }

  public static synchronized void startServer() throws IOException {
    if (System.getProperty("say.api.base_url") == null) {
      System.setOut(new PrintStream(new TeeOutputStream(System.out, sServerOutput), true));
      int port = ContentServer.start(0).getAddress().getPort();
      System.setProperty("say.api.base_url", "http://127.0.0.1:" + port);
    }
  }

  public static MainActivity start() throws Exception {
    return open(startup());
  }

  /**
   * Runs StartupActivity until it has started the next activity.
   */
  public static StartupActivity startup() throws Exception {
    startServer();
    sServerOutput.reset();
    // A new process: none of the app's static state is left from an earlier start.
    BaseUppsalaActivity.mConfig = null;
    ChatSharing.mLastUsedResolveInfo = null;
    ReflectionHelpers.setStaticField(BaseUppsalaActivity.class, "apiRequestFactory", null);
    ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    // Every device has an ANDROID_ID, from which the app derives its zid, and apps that take
    // shared images.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
        Settings.Secure.ANDROID_ID, "5a7b0c3d9e1f2a4b");
    installImageApp(CHAT_APP);
    installImageApp(MESSENGER_APP);
    final StartupActivity startup = Robolectric.buildActivity(StartupActivity.class).setup().get();
    waitFor(new Callable<Intent>() {
      @Override
      public Intent call() {
        return shadowOf(startup).peekNextStartedActivity();
      }
    });
    return startup;
  }

  /**
   * Opens the MainActivity that StartupActivity started, until the grid shows its first page.
   */
  public static MainActivity open(StartupActivity startup) throws Exception {
    Intent next = shadowOf(startup).getNextStartedActivity();
    return shown(Robolectric.buildActivity(MainActivity.class, next).setup().get());
  }

  /**
   * The screen turns: the activity is recreated from its saved state. Returns the new one, once
   * its grid shows its first page.
   */
  public static MainActivity recreate(MainActivity main) throws Exception {
    main.recreate();
    ShadowLooper.idleMainLooper();
    return shown(ReflectionHelpers.<ActivityController<MainActivity>>getField(shadowOf(main), "controller").get());
  }

  private static MainActivity shown(final MainActivity main) throws Exception {
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return grid(main).getAdapter().getItemCount() > 0;
      }
    });
    return main;
  }

  private static void installImageApp(ComponentName app) throws Exception {
    ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    packageManager.addActivityIfNotPresent(app);
    packageManager.setApplicationIcon(app.getPackageName(), new ColorDrawable(Color.BLUE));
    IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
    filter.addDataType("image/*");
    packageManager.addIntentFilterForActivity(app, filter);
  }

  /**
   * A finger's tap on the window, at the middle of the view; then the main looper runs on past its
   * animations.
   */
  public static void tap(View view) {
    long now = SystemClock.uptimeMillis();
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    View window = view.getRootView();
    window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
  }

  public static RecyclerView grid(MainActivity main) {
    return (RecyclerView) main.findViewById(R.id.fragment_item_recyclerview);
  }

  public static List<Item> items(RecyclerView grid) {
    return ReflectionHelpers.getField(grid.getAdapter(), "mItems");
  }

  /**
   * Runs the main looper while the app's background work goes on, until the condition gives a
   * value other than null or false.
   */
  public static <T> T waitFor(Callable<T> condition) throws Exception {
    long deadline = System.currentTimeMillis() + 20000;
    while (System.currentTimeMillis() < deadline) {
      // The device's clock goes on as real time does, for the app's and its libraries' timers.
      ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
      T value = condition.call();
      if (value != null && !Boolean.FALSE.equals(value)) {
        return value;
      }
      Thread.sleep(10);
    }
    fail("timed out waiting for the app");
    return null;
  }
}
