/*
 * Holds the data parsed for a database upgrade: items, storage directories and paths, game-widget
 * sorting entries, and download and favorite lists, each under its own JSON key.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.LinkedList;

import net.solbeno.say.api.content.json.Item;

public class DatabaseUpgradeApiResponse extends BaseJsonApiResponse
{

    @Key("items")
    LinkedList<Item> items;

    @Key("storage_directories")
    LinkedList<String> storageDirectories;

    @Key("storage_paths")
    HashMap<String, String> storagePaths;

    @Key("gw_sorting")
    LinkedList<GwSortingEntry> gameWidgetSorting;

    @Key("lists")
    Lists lists;

    public LinkedList<Item> getItems()
    {
        return items;
    }

    public LinkedList<String> getStorageDirectories()
    {
        return storageDirectories;
    }

    public HashMap<String, String> getStoragePaths()
    {
        return storagePaths;
    }

    public LinkedList<GwSortingEntry> getGameWidgetSorting()
    {
        return gameWidgetSorting;
    }

    public Lists getLists()
    {
        return lists;
    }

    /**
     * Download and favorite entries, each holding an item id, a ctype and a package name.
     */
    public static class Lists
    {
        @Key("downloads")
        public LinkedList<ListEntry> downloads;

        @Key("favorites")
        public LinkedList<ListEntry> favorites;
    }

    public static class ListEntry
    {
        @Key("id")
        public int id;

        @Key("ctype")
        public int ctype;

        @Key("package_name")
        public String packageName;
    }

    public static class GwSortingEntry
    {
        @Key("item_id")
        protected int itemId;

        @Key("package_name")
        protected String packageName;

        /**
         * Typed as Object because the value may arrive as a JSON string or a number; the getters
         * normalize it through objectToLong.
         */
        @Key("gw_pkg_installed_timestamp")
        protected Object installedTimestamp;

        @Key("gw_pkg_first_launched_timestamp")
        protected Object firstLaunchedTimestamp;

        @Key("gw_pkg_last_launched_timestamp")
        protected Object lastLaunchedTimestamp;

        @Key("gw_pkg_event_timestamp")
        protected Object eventTimestamp;

        public int getItemId()
        {
            return itemId;
        }

        public String getPackageName()
        {
            return packageName;
        }

        public Long getInstalledTimestamp()
        {
            return objectToLong(installedTimestamp);
        }

        public Long getFirstLaunchedTimestamp()
        {
            return objectToLong(firstLaunchedTimestamp);
        }

        public Long getLastLaunchedTimestamp()
        {
            return objectToLong(lastLaunchedTimestamp);
        }

        public Long getEventTimestamp()
        {
            return objectToLong(eventTimestamp);
        }

        /**
         * Strings are parsed as decimal longs and BigDecimal values are truncated toward zero,
         * e.g. "1500" and 1500.9 both give 1500; null, unparseable strings and any other type give
         * null.
         */
        private Long objectToLong(Object o)
        {
            Long value = null;
            if (o != null)
            {
                if (o instanceof String)
                {
                    try
                    {
                        value = Long.parseLong((String)o);
                    }
                    catch (NumberFormatException ignore) {  }
                }
                else if (o instanceof BigDecimal)
                {
                    value = ((BigDecimal)o).longValue();
                }
            }
            return value;
        }
    }
}
