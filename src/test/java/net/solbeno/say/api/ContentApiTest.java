/*
 * Checks the content requests and DataSourceFactory's paging sources against the server AppRun
 * starts, using the wallpaper type of the loaded config. The first test runs each request and
 * compares its answer with the server's data. The second drives the data sources with a delegate
 * that records every loaded page as offset+count, or failed, in the pages list, and waits on that
 * list's size before each check.
 */
package net.solbeno.say.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import net.solbeno.say.AppRun;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.content.DataSource;
import net.solbeno.say.api.content.DataSourceFactory;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.BrowseApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiStateHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContentApiTest {

  /**
   * JUnit makes a new instance for each test, so this list starts empty every time; waitForPages
   * counts its entries.
   */
  private final List<String> pages = new ArrayList<>();
  private final DataSource.Delegate delegate = new DataSource.Delegate() {
    // Data-set changes are not recorded; only page loads and failures are.
    @Override
    public void notifyDataSetChanged() {
    }

    @Override
    public void notifyPageLoaded(int offset, int itemCount) {
      pages.add(offset + "+" + itemCount);
    }

    @Override
    public void notifyRequestFailed(SolbenoErrorResponse errorResponse) {
      pages.add("failed");
    }
  };

  /**
   * Browsing a section, a category sorted by title and a search (with the family filter asked
   * for); counts; item lookup and a looked-up item's download; this device's lists, followed lists
   * and a list's items; app sync and the app referrer: each answer is the one the server computed.
   */
  @Test
  public void contentRequests() throws Exception {
    MainActivity main = AppRun.start();
    ApiRequestFactory api = main.getApiRequestFactory();
    TypeDefinition wp = main.getConfig().getTypeDefinition("wallpaper");

    // The second category, with the third of the category sortings: the items must already be in
    // title order and belong to that category.
    Category category = wp.getCategories().get(1);
    List<Item> inCategory = api.newBrowseApiRequest(wp, null, null, category, wp.getSorting("category").get(2)).run().getItems();
    List<String> sorted = titles(inCategory);
    Collections.sort(sorted);
    assertEquals(sorted, titles(inCategory));
    assertEquals(category.id, inCategory.get(0).getCategory());
    // A search for panda with no section or category: Panda comes first, and the counts request
    // gives the same total for the wallpaper type.
    BrowseApiResponse found = api.newBrowseApiRequest(wp, null, "panda", null, null).run();
    assertEquals("Panda", found.getItems().get(0).getTitle());
    assertEquals(found.getItemCount(), api.newCountsApiRequest("panda").run().getCount(wp));
    // The request is only constructed, never run: with the last argument true, its constructor
    // writes family_filter 1 into the ApiUrl it is given.
    ApiUrl familySearch = ApiUrl.fromContentStub(wp, ContentStub.SEARCH);
    new BrowseApiRequest(main, null, null, null, null, familySearch, main, main.getConfig(), wp, "panda", null, true);
    assertEquals(1, familySearch.getFirst("family_filter"));
    // Ids are comma-separated, and the items come back in the order asked: 101 is Panda, 102 is
    // Arcade Grid.
    List<Item> lookedUp = api.newItemApiRequest(wp, "101,102", null).run().getItems();
    assertEquals(Arrays.asList("Panda", "Arcade Grid"), titles(lookedUp));
    // The download of Arcade Grid decodes to a 1080 by 1920 bitmap.
    Bitmap image = BitmapFactory.decodeStream(api.newDownloadApiRequest(lookedUp.get(1), false).run().getInputStream());
    assertEquals(1080, image.getWidth());
    assertEquals(1920, image.getHeight());

    // nanoTime keeps the list titles new, so the contains checks can't match lists an earlier run
    // left on the same server.
    String picks = "Picks " + System.nanoTime(), followed = "Followed " + System.nanoTime();
    List<Item> lists = Arrays.asList(Requests.list(Item.TYPE_NORMAL, picks, "103"),
        Requests.list(Item.TYPE_FOLLOWING, followed, "104"));
    int picksId = 0;
    // Synced lists come back with server ids. The picks list's id is found by its title, and stays
    // 0 if no title matches.
    for (Item list : api.newSyncListCollectionApiRequest(lists, Requests.syncBody(lists)).run().getLists()) {
      picksId = picks.equals(list.getTitle()) ? list.getId() : picksId;
    }
    // my_lists holds both lists; following holds only the followed one.
    List<String> mine = titles(api.newBrowseListApiRequest(wp, section("my_lists"), null).run().getItems());
    assertTrue(mine.contains(picks) && mine.contains(followed));
    List<String> following = titles(api.newBrowseFollowingListApiRequest(wp, section("following")).run().getItems());
    assertTrue(following.contains(followed) && !following.contains(picks));
    // The picks list, built from id 103, holds one item, Rooftops.
    assertEquals(Arrays.asList("Rooftops"),
        titles(api.newListItemsApiRequest(wp, String.valueOf(picksId)).setCursor("").run().getItems()));

    // The first sync sends two packages; syncing only the second then reports the first as
    // deleted.
    api.newAppSyncApiRequest("com.example.one,com.example.two").run();
    assertEquals("com.example.one", api.newAppSyncApiRequest("com.example.two").run().getDeleted().get(0).packageName);
    // The referrer link carries the package as id and the device's zid inside its referrer
    // parameter.
    Uri referrer = api.newAppReferrerApiRequest("com.example.game", wp).run().getUri();
    assertEquals("com.example.game", referrer.getQueryParameter("id"));
    assertTrue(referrer.getQueryParameter("referrer").contains("zid=" + main.getZid()));
  }

  private static List<String> titles(List<Item> items) {
    List<String> titles = new ArrayList<>();
    for (Item item : items) {
      titles.add(item.getTitle());
    }
    return titles;
  }

  private static Section section(String stub) {
    Section section = new Section();
    section.stub = stub;
    return section;
  }

  /**
   * DataSourceFactory's API source pages by the server's cursors: the first page, then the last at
   * once, the middle one's places held; its icon source loads a pack's icons on the UI thread.
   */
  @Test
  public void dataSourcesPageThroughTheServer() throws Exception {
    MainActivity main = AppRun.start();
    TypeDefinition wp = main.getConfig().getTypeDefinition("wallpaper");
    // Reports connected on every check.
    SolbenoApiStateHelper connected = new SolbenoApiStateHelper() {
      @Override
      public boolean isConnected() {
        return true;
      }
    };
    // A single-thread executor fetches and a main-looper Handler delivers, which is why
    // waitForPages has to run the main looper.
    DataSourceFactory sources = new DataSourceFactory(main.getApiRequestFactory(), null, connected,
        Executors.newSingleThreadExecutor(), new Handler(Looper.getMainLooper()), true);
    DataSource<Item> browse = sources.getItemDataSource(new BrowseArguments(wp, wp.getSections().get(0)));
    browse.setDelegate(delegate);
    // Asking for 0 to 10 loads a whole first page, recorded as 0+50.
    browse.fetchItems(0, 10);
    waitForPages(1);
    // getItemCount is the server's full count, not just the loaded items. Fetching the last index
    // loads only the page starting at 100, so pages hold 50 items. With 120 items, for example,
    // that records 100+20, and items 50 to 99 stay placeholders.
    int count = browse.getItemCount();
    browse.fetchItems(count - 1, count - 1);
    waitForPages(2);
    assertEquals("[0+50, 100+" + (count - 100) + "]", pages.toString());
    assertTrue(browse.getItem(50).isPlaceholder());
    assertFalse(browse.getItem(count - 1).isPlaceholder());

    // The first item's icons load as one page from 0, on the main thread, and they share that
    // item's category.
    DataSource<Item> icons = sources.getIconDataSource(browse.getItem(0));
    icons.setDelegate(delegate);
    icons.fetchItems(0, 0);
    waitForPages(3);
    assertEquals("0+" + icons.getItemCount(), pages.get(2));
    assertEquals(browse.getItem(0).getCategory(), icons.getItem(0).getCategory());
  }

  /**
   * Passes once the delegate has recorded at least n entries. A failure also counts, so it ends
   * the wait and shows up in the assertions.
   */
  private void waitForPages(final int n) throws Exception {
    AppRun.waitFor(new Callable<Boolean>() {
      @Override
      public Boolean call() {
        return pages.size() >= n;
      }
    });
  }
}
