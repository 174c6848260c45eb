package net.solbeno.say;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.view.UppsalaToolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric, its host here, and prints what its first screen holds. Run it as
 * the README says, against the server named by say.api.base_url.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

  @Test
  public void launch() throws Exception {
    ShadowLog.stream = System.out;
    MainActivity main = AppRun.start();
    UppsalaToolbar toolbar = (UppsalaToolbar) main.findViewById(R.id.toolbar);
    RecyclerView grid = AppRun.grid(main);
    List<Item> items = AppRun.items(grid);
    System.out.println("Search: " + toolbar.getSearchView().getHint());
    System.out.println("Grid: " + grid.getChildCount() + " cells shown, " + items.size() + " items loaded");
    for (Item item : items) {
      System.out.println("  " + item.getId() + " " + item.getTitle());
    }
  }
}
