/*
 * Robolectric tests that drive the app through AppRun's helpers (start, recreate, tap, waitFor,
 * grid, items) and check the result on screen, in shared preferences, in files on external
 * storage, in dialogs and in what the server replacement prints. Much of the app's work is
 * asynchronous, so each check polls with waitFor or idles the main looper before asserting. The
 * private helpers read state back out of the UI: the shown grid, the sharing dialog and its
 * options, a dialog's loaded URL, captured log lines and server output. Several tests reach
 * private fields through ReflectionHelpers to wait on or trigger internal steps.
 */
package net.solbeno.say;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Environment;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CursorAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.activity.StartupActivity;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.log.AndroidLogger;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.dialog.SharingDialog;
import net.solbeno.say.fragment.ItemFragment;
import net.solbeno.say.view.UppsalaSearchView;
import net.solbeno.say.view.UppsalaToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static net.solbeno.say.AppRun.items;
import static net.solbeno.say.AppRun.tap;
import static net.solbeno.say.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's screens, run as a user runs them against the content server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

  /**
   * When a search has added a results fragment over the browse one, the last added ItemFragment is
   * the results, so this returns the grid the user currently sees.
   */
  private static RecyclerView shownGrid(MainActivity main) {
    List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
    Fragment last = null;
    for (Fragment fragment : fragments) {
      // The instanceof check also passes over null entries in the fragment list, and isAdded skips
      // fragments that are listed but no longer added.
      if (fragment instanceof ItemFragment && fragment.isAdded()) {
        last = fragment;
      }
    }
    return ((ItemFragment) last).getRecyclerView();
  }

  @Test
  public void startClearsSharedItemsLoadsTheConfigAndOpensMain() throws Exception {
    // A stale shared copy is planted first, so the test can check that startup deletes the whole
    // folder.
    File shared = new File(Environment.getExternalStorageDirectory(), ".say_shared_items_folder");
    shared.mkdirs();
    new File(shared, "1_say_item_shared.png").createNewFile();

    StartupActivity startup = AppRun.startup();

    assertFalse(shared.exists());
    assertTrue(startup.isFinishing());
    ConfigApiResponse config = startup.getConfig();
    assertEquals(startup.getZid(), config.getZid());
    // The server replacement prints each config request, so this ties the request to this zid and
    // to version 1.0.
    assertTrue(AppRun.serverOutput().contains("config for zid " + startup.getZid() + " (version 1.0,"));
    assertEquals(2, startup.getResolveInfos().size());
    // The logger gets what the loaded config holds for it.
    AndroidLogger logger = startup.getLogger();
    assertEquals(config.getZid(), logger.getZid());
    assertEquals(config.getExperiment(), logger.getExperiment());
    assertEquals(config.getUser().asLogUser(), logger.getUser());
    assertEquals(config.getClockAdjustment(), logger.getClockAdjustment());
    // Startup finishes and starts MainActivity; peekNextStartedActivity reads that intent without
    // consuming it.
    assertEquals(MainActivity.class.getName(), shadowOf(startup).peekNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void browsePagesByCursorUntilTheServerGivesNone() throws Exception {
    MainActivity main = AppRun.start();
    final RecyclerView grid = AppRun.grid(main);
    assertEquals(50, items(grid).size());
    assertTrue(grid.getChildCount() > 0);

    // A page that fails, here while a back-off refuses requests, is asked for on the next scroll.
    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(main);
    // The back-off start is stored in seconds, so starting it now with a 3600-second period makes
    // the next page request refused, and the count stays at 50.
    settings.edit().putLong("backoff_start", System.currentTimeMillis() / 1000).putLong("backoff_period", 3600).commit();
    grid.scrollToPosition(30);
    idleAWhile();
    assertEquals(50, items(grid).size());
    // Removing both keys lifts the back-off, so the next scroll to the end retries the page that
    // failed.
    settings.edit().remove("backoff_start").remove("backoff_period").commit();
    // Each scroll to the last loaded item fetches one page: 50 grows to 100, then 100 to 120, a
    // short page after which the server has nothing more.
    for (final int loaded : new int[] {100, 120}) {
      grid.scrollToPosition(items(grid).size() - 1);
      waitFor(new Callable<Boolean>() {
        @Override
        public Boolean call() {
          return items(grid).size() == loaded;
        }
      });
    }
    // A scroll to the end once the last page is in asks for nothing more.
    grid.scrollToPosition(0);
    // Scrolling back to the top and then to index 119, the last item, must trigger no further
    // request: after two seconds the count is still 120.
    grid.scrollToPosition(119);
    idleAWhile();
    assertEquals(120, items(grid).size());
  }

  @Test
  public void searchShowsResultsOrNoneAndBackReturnsToBrowse() throws Exception {
    final MainActivity main = AppRun.start();
    AutoCompleteTextView search = ((UppsalaToolbar) main.findViewById(R.id.toolbar)).getSearchView();

    search.setText("sunset");
    search.onEditorAction(EditorInfo.IME_ACTION_DONE);
    // The poll returns the shown grid once it differs from AppRun.grid's result or already holds
    // items; a second wait then lets the results fill.
    final RecyclerView results = waitFor(new Callable<RecyclerView>() {
      @Override
      public RecyclerView call() {
        RecyclerView grid = shownGrid(main);
        return grid != AppRun.grid(main) || items(grid).size() > 0 ? grid : null;
      }
    });
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return items(results).size() > 0;
      }
    });
    for (Item item : items(results)) {
      // The title is the failure message; each result title must contain the query, ignoring case.
      assertTrue(item.getTitle(), item.getTitle().toLowerCase().contains("sunset"));
    }
    // The results lie over the browse grid, which must not show through.
    assertEquals(PixelFormat.OPAQUE, ((View) results.getParent()).getBackground().getOpacity());

    // A query with no matches shows the empty-results text followed by the query.
    search.setText("zzqx");
    search.onEditorAction(EditorInfo.IME_ACTION_DONE);
    final TextView message = (TextView) ((View) results.getParent()).findViewById(R.id.fragment_item_msgbox);
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return message.getText().toString().endsWith(" zzqx");
      }
    });
    assertEquals(main.getString(R.string.empty_search_results) + " zzqx", message.getText().toString());

    // The screen turns: the search's results stay over the one browse list, until Back.
    MainActivity turned = AppRun.recreate(main);
    // After recreation the restored fragments are used, so the message view is looked up again
    // under the newly shown grid.
    final TextView turnedMessage = (TextView) ((View) shownGrid(turned).getParent()).findViewById(R.id.fragment_item_msgbox);
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return turnedMessage.getText().toString().endsWith(" zzqx");
      }
    });
    // Back leaves search mode without finishing the activity, and one back-stack entry remains.
    turned.onBackPressed();
    assertTrue(turned.isBrowsing());
    assertFalse(turned.isFinishing());
    assertEquals(1, turned.getSupportFragmentManager().getBackStackEntryCount());
    search = ((UppsalaToolbar) turned.findViewById(R.id.toolbar)).getSearchView();
    // The search history lists the latest query first: "zzqx", then "sunset".
    assertEquals("zzqx", search.getAdapter().getItem(0));
    assertEquals("sunset", search.getAdapter().getItem(1));
  }

  /** Lets the app's background work and the main looper run for two seconds. */
  private static void idleAWhile() throws InterruptedException {
    // Sleeping lets the app's background threads progress, and idling the main looper after each
    // sleep runs what they posted to it.
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      ShadowLooper.idleMainLooper();
    }
  }

  /**
   * Wrapped as a Callable so the server output is read again on every poll of waitFor.
   */
  private static Callable<Boolean> serverPrinted(final String line) {
    return new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return AppRun.serverOutput().contains(line);
      }
    };
  }

  /**
   * Taps the first cell, with the storage permission granted, and waits until the sharing dialog
   * has saved the item's preview.
   */
  private static SharingDialog openSharingDialog(MainActivity main) throws Exception {
    // The permission is granted before the tap; without it the tap asks for the permission and
    // opens no dialog, as the share test shows.
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    tap(AppRun.grid(main).getChildAt(0));
    final SharingDialog dialog = (SharingDialog) ShadowDialog.getLatestDialog();
    waitFor(new Callable<Object>() {
      @Override
      public Object call() {
        // The poll ends once the dialog's private mToSendIntent is no longer null, the sign that
        // the preview has been saved.
        return ReflectionHelpers.getField(dialog, "mToSendIntent");
      }
    });
    return dialog;
  }

  private static View option(Dialog dialog, int position) {
    // The position is the visible child index in the chooser list; the tests use 0 for sharing and
    // 1 for downloading.
    return ((ListView) dialog.findViewById(R.id.custom_intent_chooser_list)).getChildAt(position);
  }

  @Test
  public void shareSavesThePreviewSendsItToTheChosenAppAndOffersItFirstNextTime() throws Exception {
    MainActivity main = AppRun.start();
    // The screen turns while the storage permission is asked for; granting it then opens nothing.
    tap(AppRun.grid(main).getChildAt(0));
    main = AppRun.recreate(main);
    main.onRequestPermissionsResult(MainActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
        new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
    assertNull(ShadowDialog.getLatestDialog());

    // A file stands where the shared copies' folder goes, so the copy can't be saved: nothing is
    // offered to share.
    File blocked = new File(Environment.getExternalStorageDirectory(), ".say_shared_items_folder");
    // createNewFile returns true only when nothing stood at that path, so a plain file now sits
    // where the shared-copies folder goes.
    assertTrue(blocked.createNewFile());
    shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    tap(AppRun.grid(main).getChildAt(0));
    // Choosing share with the copy unsaved brings up no app sheet, even after two seconds of
    // idling.
    tap(option(ShadowDialog.getLatestDialog(), 0));
    idleAWhile();
    assertNull(main.findViewById(R.id.custom_bottom_sheet_list));
    // The dialog is closed and the blocking file removed so the next share can save its copy.
    ShadowDialog.getLatestDialog().dismiss();
    assertTrue(blocked.delete());

    SharingDialog dialog = openSharingDialog(main);
    // Item id 101 is the first cell's item, and its copy is saved as "101_say_item_shared.png".
    waitFor(serverPrinted("log: event CLICK item ctype 1 id 101"));
    File saved = new File(Environment.getExternalStorageDirectory(), ".say_shared_items_folder/101_say_item_shared.png");
    assertTrue(saved.length() > 0);

    tap(option(dialog, 0));
    assertFalse(dialog.isShowing());
    ListView apps = (ListView) main.findViewById(R.id.custom_bottom_sheet_list);
    // The sheet's first row is MESSENGER_APP, so tapping row 1 picks CHAT_APP.
    assertEquals(AppRun.MESSENGER_APP.getClassName(), ((TextView) apps.getChildAt(0).findViewById(R.id.bottom_sheet_item_text)).getText().toString());
    tap(apps.getChildAt(1));

    Intent sent = shadowOf(main).getNextStartedActivity();
    assertEquals(AppRun.CHAT_APP, sent.getComponent());
    // The preview reaches the chosen app as a content URI, not a file path.
    assertEquals("content", ((Uri) sent.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
    assertNull(main.findViewById(R.id.custom_bottom_sheet_list));
    waitFor(serverPrinted("log: event SHARE item ctype 1 id 101"));

    // On the next share, option 0 starts CHAT_APP directly, since the app last chosen is offered
    // first.
    dialog = openSharingDialog(main);
    tap(option(dialog, 0));
    assertEquals(AppRun.CHAT_APP, shadowOf(main).getNextStartedActivity().getComponent());
  }

  @Test
  public void downloadEnqueuesThePreview() throws Exception {
    MainActivity main = AppRun.start();
    SharingDialog dialog = openSharingDialog(main);
    tap(option(dialog, 1));

    DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
    // Exactly one download is enqueued, for the first item's preview URL.
    assertEquals(1, shadowOf(downloads).getRequestCount());
    assertEquals(items(AppRun.grid(main)).get(0).getPreview(), shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    assertEquals("downloading...", ShadowToast.getTextOfLatestToast());
    waitFor(serverPrinted("log: event DOWNLOAD item ctype 1 id 101"));
  }

  @Test
  public void thumbnailOpensThePreviewAtScreenSize() throws Exception {
    MainActivity main = AppRun.start();
    SharingDialog dialog = openSharingDialog(main);
    tap(dialog.findViewById(R.id.item_to_share_thumb));

    final Dialog preview = ShadowDialog.getLatestDialog();
    // The preview URL carries the screen width as its xs parameter; a 480-pixel-wide screen gives
    // "xs=480&".
    assertTrue(ReflectionHelpers.<String>getField(preview, "mUrl")
        .contains("xs=" + main.getResources().getDisplayMetrics().widthPixels + "&"));
    final TextView id = (TextView) preview.findViewById(R.id.fragment_item_full_id);
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return id.getVisibility() == View.VISIBLE;
      }
    });
    assertEquals("Item ID: 101", id.getText().toString());
    waitFor(serverPrinted("log: event PREVIEW item ctype 1 id 101"));

    long now = SystemClock.uptimeMillis();
    // A down event at (-10, -10), outside the dialog, dismisses the preview.
    preview.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -10, -10, 0));
    assertFalse(preview.isShowing());
  }

  @Test
  public void overflowListsTheInfoPagesAndOpensTheChosenOne() throws Exception {
    MainActivity main = AppRun.start();
    List<ConfigApiResponse.Page> pages = main.getConfig().getInfoMenu().getSubmenu();
    Rect toolbar = new Rect(), button = new Rect();
    main.findViewById(R.id.toolbar).getGlobalVisibleRect(toolbar);
    View overflow = main.findViewById(R.id.toolbar_overflow_btn);
    // The overflow button must be visible, lie inside the toolbar and share its right edge.
    assertTrue(overflow.getGlobalVisibleRect(button));
    assertTrue(toolbar.contains(button));
    assertEquals(toolbar.right, button.right);
    tap(overflow);

    ListView menu = (ListView) shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
    assertEquals(pages.size(), menu.getAdapter().getCount());
    // Menu rows follow the config's page order.
    assertEquals(pages.get(1).label, ((MenuItem) menu.getAdapter().getItem(1)).getTitle());
    // The config is refreshed with the pages in another order while the menu is open: the label
    // chosen still opens its own page.
    List<ConfigApiResponse.Page> refreshed = new ArrayList<>(pages);
    // The config now holds the pages reversed, yet tapping row 1 still loads the original
    // pages.get(1).url, so the open menu keeps the pages it was built from.
    Collections.reverse(refreshed);
    main.getConfig().getInfoMenu().setSubMenu(refreshed);
    menu.performItemClick(menu.getChildAt(1), 1, 1);
    assertEquals(pages.get(1).url, loadedUrl(ShadowDialog.getLatestDialog()));

    // handleOverflowBtn reads the current config, so index 0 now opens the first page of the
    // reversed list.
    main.handleOverflowBtn(0);
    assertEquals(refreshed.get(0).url, loadedUrl(ShadowDialog.getLatestDialog()));

    // A config without an info menu lists no pages.
    ReflectionHelpers.setField(main.getConfig(), "info", null);
    // With no info menu, onConfigLoaded must rebuild the menu without throwing; the test passes if
    // nothing is thrown.
    main.onConfigLoaded();
  }

  private static String loadedUrl(Dialog webViewDialog) {
    // Reads the URL the dialog's WebView last loaded through its Robolectric shadow.
    return shadowOf((WebView) webViewDialog.findViewById(R.id.webview_dialog_content)).getLastLoadedUrl();
  }

  @Test
  public void drawerEntryReplacesTheBrowseList() throws Exception {
    final MainActivity main = AppRun.start();
    final RecyclerView first = AppRun.grid(main);
    DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
    View drawerView = main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
    drawer.openDrawer(drawerView);
    // Idling for a second lets the drawer finish opening before its rows are tapped.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

    ListView sections = (ListView) drawerView;
    // The drawer has one row for each "wallpaper" section.
    assertEquals(main.getConfig().getTypeDefinition("wallpaper").getSections().size(), sections.getCount());
    sections.performItemClick(sections.getChildAt(1), 1, 1);
    // The wait ends when AppRun.grid gives a grid other than the first and it holds items; the new
    // section's first page has 50.
    RecyclerView replaced = waitFor(new Callable<RecyclerView>() {
      @Override
      public RecyclerView call() {
        RecyclerView grid = AppRun.grid(main);
        return grid != first && grid.getAdapter().getItemCount() > 0 ? grid : null;
      }
    });
    assertEquals(50, items(replaced).size());
    assertFalse(drawer.isDrawerOpen(drawerView));
  }

  @Test
  public void searchViewListsTheServersSuggestionsAndSubmitsTheChosenOne() throws Exception {
    MainActivity main = AppRun.start();
    // The search view is built directly and wired to the activity's request factory and query
    // handler.
    UppsalaSearchView searchView = new UppsalaSearchView(main);
    searchView.attachSearchViewListeners(main.getApiRequestFactory());
    searchView.setSearchQueryHandler(main);

    searchView.setQuery("sun", false);
    final CursorAdapter suggestions = searchView.getSuggestionsAdapter();
    waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return suggestions.getCount() > 0;
      }
    });
    for (int i = 0; i < suggestions.getCount(); i++) {
      Cursor row = (Cursor) suggestions.getItem(i);
      // Column 1 of each suggestion row holds its text, which must start with the typed prefix,
      // ignoring case.
      assertTrue(row.getString(1).toLowerCase().startsWith("sun"));
    }

    // The private suggestion listener is called for row 0, which submits that suggestion and
    // leaves browse mode.
    ReflectionHelpers.<SearchView.OnSuggestionListener>getField(searchView, "mOnSuggestionListener").onSuggestionClick(0);
    assertFalse(main.isBrowsing());
  }

  @Test
  public void trackersGetTheAppsEventsWithFlurryOnAsTheConfigLists() throws Exception {
    MainActivity main = AppRun.start();
    openSharingDialog(main);

    // Opening the sharing dialog produces a click event; with Flurry on, the click reaches both
    // trackers' logs.
    assertTrue(((UppsalaApplication) main.getApplication()).getFlurryTracker().isFlurryAnalyticsEnabled());
    assertTrue(logged("GoogleAnalytics", "category=click, action=item.click"));
    assertTrue(logged("FlurryAgent", "event click"));
  }

  @Test
  public void flurryStaysOffWithoutAConfig() {
    // No activity starts here, so no config is loaded and Flurry stays off.
    assertFalse(((UppsalaApplication) RuntimeEnvironment.getApplication()).getFlurryTracker().isFlurryAnalyticsEnabled());
  }

  private static boolean logged(String tag, String text) {
    // Scans Robolectric's captured log for the tag and reports whether any message contains the
    // text.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
      if (item.msg.contains(text)) {
        return true;
      }
    }
    return false;
  }
}
