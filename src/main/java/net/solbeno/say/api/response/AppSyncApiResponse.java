/*
 * Parses an app_sync_data object that holds synced items and deleted entries, each entry given by
 * id and package name. Both lists are exposed from that nested object.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.util.LinkedList;

import net.solbeno.say.api.content.json.Item;

public class AppSyncApiResponse extends BaseJsonApiResponse {

    public static class DeletedInfo {

        @Key("id")
        public String id;

        @Key("package_name")
        public String packageName;
    }

    public static class AppSyncData {

        @Key("deleted")
        LinkedList<DeletedInfo> deleted;

        @Key("items")
        LinkedList<Item> items;
    }

    @Key("app_sync_data")
    AppSyncData appSyncData;

    /**
     * Both getters read through appSyncData, so the reply must contain app_sync_data. Without it
     * the field is null and the call throws NullPointerException.
     */
    public LinkedList<Item> getItems(){
        return appSyncData.items;
    }

    public LinkedList<DeletedInfo> getDeleted(){
        return appSyncData.deleted;
    }
}
