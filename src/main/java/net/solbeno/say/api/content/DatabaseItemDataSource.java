/*
 * Serves items stored locally for one content type, for a list, or for the download history, and
 * reloads all of them on every fetch whatever range is asked for. fetchItems queues runFetchItems,
 * which works out under the instance lock whether the contents changed. It then reports the whole
 * list as one page from offset 0, and reports a data set change only when something differed.
 * List-type content is compared item by item through a combined type-and-item key; other types are
 * compared only by the count the database reports for that type.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.SolbenoApiDatabaseHelper;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Sorting;
import net.solbeno.say.api.content.json.Item;

/**
 * Reads items from the local database on the executor. When a change is detected, mItems is
 * replaced as a whole rather than patched, under the lock that getItemCount and getItem take.
 */
public class DatabaseItemDataSource extends DataSource<Item> {

    protected final ExecutorService mExecutorService;
    protected final SolbenoApiDatabaseHelper mSolbenoDatabaseHelper;

    protected final TypeDefinition mContentType;
    protected final Sorting mSorting;
    protected final int mListId;

    protected final ArrayList<Item> mItems;

    public DatabaseItemDataSource(final SolbenoApiDatabaseHelper solbenoDatabaseHelper,
                                  final ExecutorService executorService,
                                  final Handler defaultHandler,
                                  final TypeDefinition typeDefinition,
                                  final Sorting sorting,
                                  final int listId) {
        super(defaultHandler);

        mExecutorService = executorService;
        mSolbenoDatabaseHelper = solbenoDatabaseHelper;

        mContentType = typeDefinition;
        mSorting = sorting;
        mListId = listId;

        mItems = new ArrayList<Item>();
    }

    @Override
    public synchronized int getItemCount() {
        return mItems.size();
    }

    @Override
    public synchronized Item getItem(final int position) {
        return mItems.get(position);
    }

    @Override
    public void fetchItems(final int fromPosition, final int toPosition) {
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                runFetchItems();
            }
        });
    }

    /**
     * Puts the type id in the high 32 bits and adds the item id, so equal item ids of different
     * types get different keys; for example, type 3 and item 7 give 3 × 2^32 + 7 = 12884901895.
     */
    private static long getItemId(final Item item) {
        return (((long) item.getTypeDefinition().getId()) << 32) + item.getId();
    }

    private void runFetchItems() {
        boolean change;
        synchronized (this) {
            change = fetchItemsInternal();
        }

        // Runs outside the lock and is sent even when nothing changed, so a listener waiting on
        // the fetch still hears back.
        notifyPageLoaded(0, getItemCount());
        if (change) {
            notifyDataSetChanged();
        }
    }


    private boolean fetchSyncedListItems()
    {
        boolean changed = false;

        HashMap<Long, Item> itemMap = new HashMap<Long, Item>();
        for (Item item: mItems) {
            itemMap.put(getItemId(item), item);
        }

        ArrayList<Item> items;
        if (mContentType.isDownloadHistory()) {
            items = mSolbenoDatabaseHelper.getAllItemsFromDownloadsList();
        } else {
            items = mSolbenoDatabaseHelper.getAllItemsFromList(mListId, false);
        }

        // A size difference settles the result by itself. Otherwise each fetched key is checked
        // off against the current items, and any new key, or any current key left unmatched, marks
        // a change.
        if (items.size() != mItems.size()) {
            changed = true;
        }

        if (!changed) {
            for (Item item: items) {
                final long id = getItemId(item);

                if (!itemMap.containsKey(id)) {
                    changed = true;
                    itemMap.put(id, item);
                } else {
                    itemMap.remove(id);
                }
            }

            if (itemMap.size() > 0) {
                changed = true;
            }
        }

        if (changed) {
            mItems.clear();
            mItems.addAll(items);
        }

        return changed;
    }

    private boolean fetchItemsInternal() {
        boolean changed;
        if (mContentType.isLists()) {
            changed = fetchSyncedListItems();
        } else {
            // Non-list types compare only the stored count with the current size, so same-size
            // content holding different items is not reloaded.
            HashMap<Integer, Integer> allContentTypeCounts = mSolbenoDatabaseHelper.getContentTypesCounts(mListId);
            // No entry for this type means nothing is stored; the list is cleared, and this counts
            // as a change only if it held items before.
            if (!allContentTypeCounts.containsKey(mContentType.getId())) {
                if (mItems.size() > 0) {
                    mItems.clear();
                    changed = true;
                } else {
                    changed = false;
                }
            } else {
                int thisContentTypeCount = allContentTypeCounts.get(mContentType.getId());
                if (mItems.size() != thisContentTypeCount) {
                    ArrayList<Item> allDownloadedItems = mSolbenoDatabaseHelper.getAllItemsFromContentType(
                            mContentType, mListId, mSorting.replacement);
                    mItems.clear();
                    mItems.addAll(allDownloadedItems);
                    changed = true;
                } else {
                    changed = false;
                }
            }
        }

        return changed;
    }

}
