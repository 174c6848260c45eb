package net.solbeno.say.listeners;

import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.dialog.WebViewDialog;

/**
 * Opens a popup listing the info pages from the config. Choosing one shows its URL in a web view
 * dialog.
 */
public class OverflowListener implements View.OnClickListener {

  private MainActivity mActivity;
  private final List<ConfigApiResponse.Page> mPages;

  public OverflowListener(MainActivity mainActivity) {
    mActivity = mainActivity;

    // The page list is read once here; later config changes do not alter the labels shown, nor
    // the page each label opens. A config without an info menu lists no pages.
    ConfigApiResponse.MenuItem infoMenu = mActivity.getConfig().getInfoMenu();
    mPages = infoMenu != null ? infoMenu.getSubmenu() : new ArrayList<ConfigApiResponse.Page>();
  }

  @Override
  public void onClick(View v) {
    PopupMenu popupMenu = new PopupMenu(mActivity, v) {
      @Override
      public boolean onMenuItemSelected(final MenuBuilder menu, final MenuItem item) {

        ConfigApiResponse config = mActivity.getConfig();
        ConfigApiResponse.MenuItem configInfo = config.getInfoMenu();
        String url = "http://www.vendor.example";
        if (configInfo != null) {
          // The item id is the page's index (set in onClick) in the list the labels came from.
          url = mPages.get(item.getItemId()).url;
        }

        final WebViewDialog webViewDialog = new WebViewDialog(mActivity, url);
        webViewDialog.show();
        return super.onMenuItemSelected(menu, item);
      }
    };
    Menu pageMenus = popupMenu.getMenu();

    for (int i = 0; i < mPages.size(); i++) {
      ConfigApiResponse.Page page = mPages.get(i);
      // Group, id and order are all the list index so the id maps back to the page.
      pageMenus.add(i, i, i, page.label);
    }

    Object menuHelper;
    Class[] argTypes;
    try {
      // Reaches a private field of the support PopupMenu by reflection. If it is absent, the popup
      // is shown at its default position.
      Field fMenuHelper = PopupMenu.class.getDeclaredField("mPopup");
      fMenuHelper.setAccessible(true);
      menuHelper = fMenuHelper.get(popupMenu);
    } catch (Exception e) {
      popupMenu.show();
      return;
    }

    popupMenu.show();

    // Shift the list popup left by its own width through reflection.
    try {
      // Any failure from here on is ignored and leaves the already-shown popup where it is.
      Field fListPopup = menuHelper.getClass().getDeclaredField("mPopup");
      fListPopup.setAccessible(true);
      Object listPopup = fListPopup.get(menuHelper);

      argTypes = new Class[]{int.class};
      Class listPopupClass = listPopup.getClass();

      int width = (Integer) listPopupClass.getDeclaredMethod("getWidth").invoke(listPopup);
      // A negative offset equal to the list's width moves it left by its own width; show is called
      // again so the new offset takes effect.
      listPopupClass.getDeclaredMethod("setHorizontalOffset", argTypes).invoke(listPopup, -width);
      listPopupClass.getDeclaredMethod("show").invoke(listPopup);

    } catch (Exception ignore) {
    }
  }
}
