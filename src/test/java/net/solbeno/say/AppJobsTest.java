package net.solbeno.say;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.fragment.ItemFragment;
import net.solbeno.say.view.UppsalaToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static net.solbeno.say.AppRun.tap;
import static net.solbeno.say.AppRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's screens, run as a user runs them against the content server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

  private static List<Item> items(RecyclerView grid) {
    return ReflectionHelpers.getField(grid.getAdapter(), "mItems");
  }

  private static RecyclerView shownGrid(MainActivity main) {
    List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
    Fragment last = null;
    for (Fragment fragment : fragments) {
      if (fragment instanceof ItemFragment && fragment.isAdded()) {
        last = fragment;
      }
    }
    return ((ItemFragment) last).getRecyclerView();
  }

  @Test
  public void startClearsSharedItemsLoadsTheConfigAndOpensMain() throws Exception {
    File shared = new File(Environment.getExternalStorageDirectory(), ".say_shared_items_folder");
    shared.mkdirs();
    new File(shared, "1_say_item_shared.png").createNewFile();

    MainActivity main = AppRun.start();

    assertFalse(shared.exists());
    assertEquals(main.getZid(), main.getConfig().getZid());
    assertEquals(2, main.getResolveInfos().size());
  }

  @Test
  public void browsePagesByCursorUntilTheServerGivesNone() throws Exception {
    MainActivity main = AppRun.start();
    final RecyclerView grid = AppRun.grid(main);
    assertEquals(50, items(grid).size());
    assertTrue(grid.getChildCount() > 0);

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
    grid.scrollToPosition(119);
    Thread.sleep(500);
    ShadowLooper.idleMainLooper();
    assertEquals(120, items(grid).size());
  }

  @Test
  public void searchShowsResultsOrNoneAndBackReturnsToBrowse() throws Exception {
    final MainActivity main = AppRun.start();
    final AutoCompleteTextView search = ((UppsalaToolbar) main.findViewById(R.id.toolbar)).getSearchView();

    search.setText("sunset");
    search.onEditorAction(EditorInfo.IME_ACTION_DONE);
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
      assertTrue(item.getTitle(), item.getTitle().toLowerCase().contains("sunset"));
    }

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

    main.onBackPressed();
    assertTrue(main.isBrowsing());
    assertFalse(main.isFinishing());
    assertEquals("zzqx", search.getAdapter().getItem(0));
    assertEquals("sunset", search.getAdapter().getItem(1));
  }
}
