/*
 * Declares storage operations for user lists of items. It covers reading a list's items, adding
 * and removing items or nested lists, and creating, updating and deleting lists found by numeric
 * id or uuid.
 */
package net.solbeno.say.api;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;

public interface SolbenoApiDatabaseHelper {

    ArrayList<Item> getAllItemsFromDownloadsList();

    ArrayList<Item> getAllItemsFromList(Item listItem);

    ArrayList<Item> getAllItemsFromList(int listId, boolean ignoreHidden);

    ArrayList<Item> getAllItemsFromContentType(TypeDefinition type,
            int listId, String sortTag);

    int removeFromList(Item item, int listId);

    boolean addToList(Item item, int listId, long timeStamp) throws IOException;

    /**
     * Takes a parent and a child list id plus a time stamp, the list-in-list counterpart of
     * addToList; both may throw IOException.
     */
    boolean addToListOfList(int parentListId, int childListId, long timeStamp)
            throws IOException;

    Item getDownloadsList();

    Item getListById(int listId);

    List<Item> getAllListsFromDatabase(boolean ignoreHidden);

    HashMap<Integer, Integer> getContentTypesCounts(int listId);

    Item getListByUuid(String uuid);

    int insertList(Item item);

    int cleanUpListConnections(int listItemId);

    int removeList(int listItemId);

    int updateList(Item item, boolean solbenoList);

}
