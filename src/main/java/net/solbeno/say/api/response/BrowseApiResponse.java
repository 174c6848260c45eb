/*
 * Maps a page of browsed items, a total item count and navigation data that lists one cursor per
 * page. Its clone copies the item list and the navigation data instead of sharing them with the
 * original.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Data;
import com.google.api.client.util.Key;

import java.util.LinkedList;
import java.util.List;

import net.solbeno.say.api.content.json.Item;

public class BrowseApiResponse extends BaseJsonApiResponse {

    public static class Navigation {

        @Key("all")
        public String[] all;

        @Key("page_size")
        public int pageSize;
    }

    @Key("items")
    List<Item> items;

    @Key("item_count")
    protected int itemCount;

    @Key("navigation")
    Navigation navigation;

    public List<Item> getItems() {
        return items;
    }

    public int getItemCount() {
        return itemCount;
    }

    /**
     * Page numbers index into navigation.all. With three cursors, page 2 returns the third and
     * page 3 returns null. A negative page throws, and so does a reply without navigation.
     */
    public String getCursor(int page) {
        if (page >= navigation.all.length) {
            return null;
        }
        return navigation.all[page];
    }

    public int getPageSize() {
        return navigation.pageSize;
    }

    @Override
    public BrowseApiResponse clone() {
        BrowseApiResponse clone = (BrowseApiResponse)super.clone();
        clone.items = new LinkedList<Item>(items);
        clone.itemCount = itemCount;
        clone.navigation = new Navigation();
        clone.navigation.all = Data.clone(navigation.all);
        clone.navigation.pageSize = navigation.pageSize;
        return clone;
    }
}
