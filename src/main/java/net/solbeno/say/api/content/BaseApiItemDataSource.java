package net.solbeno.say.api.content;

import android.os.Handler;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.request.BaseJsonApiRequest;
import net.solbeno.say.api.request.BrowseApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiStateHelper;

import roboguice.util.Ln;

/**
 * Pages items from a cursor-based browse API. Positions not yet fetched hold Item.PLACEHOLDER, so
 * the list can be sized before its content arrives.
 */
public abstract class BaseApiItemDataSource extends DataSource<Item> {

    protected final SolbenoApiStateHelper mAppStateHelper;

    protected final ArrayList<Item> mItems;
    /**
     * Page state: absent means never requested, false means a request is in flight, and true means
     * loaded.
     */
    protected final SparseArray<Boolean> mPages;

    protected BrowseApiResponse mLastBrowseApiResponse;
    protected boolean mIsDebug;

    public BaseApiItemDataSource(final SolbenoApiStateHelper appStateHelper,
                                 final Handler defaultHandler,
                                 final boolean isDebug) {
        super(defaultHandler);

        mAppStateHelper = appStateHelper;

        mItems = new ArrayList<Item>();

        // Track page loading status
        mPages = new SparseArray<Boolean>();
        mLastBrowseApiResponse = null; // last browse response from the server
        mIsDebug = isDebug; // enables the debug checks
    }

    /**
     * Capped by mItems, so positions past the filled placeholders are never reported.
     */
    @Override
    public int getItemCount() {
        // return the number of valid items
        return mLastBrowseApiResponse == null
                ? 0
                : Math.min(mLastBrowseApiResponse.getItemCount(), mItems.size());
    }

    @Override
    public Item getItem(final int position) {
        // return the item if we have it, null otherwise
        return position < getItemCount()
                ? mItems.get(position)
                : null;
    }

    @Override
    public synchronized void fetchItems(final int fromPosition, final int toPosition) {
        // do not fetch items if not connected
        if (!mAppStateHelper.isConnected()) {
            // The failure is reported with a null error response, so delegates must accept null.
            notifyRequestFailed(null);
        } else {
            // The caller is interested in this item range [from, to]
            int from = getPageByPosition(fromPosition);
            int to = getPageByPosition(toPosition);

            // We have to fetch all pages
            for (int page = from; page <= to; ++page) {
                fetchPage(page);
            }
        }
    }

    /**
     * Clamped to the last page. With 120 items and page size 50, position 200 maps to page 2.
     * Before the first response it is always 0.
     */
    protected int getPageByPosition(final int position) {
        return mLastBrowseApiResponse == null
                ? 0
                : Math.min(getPageCount() - 1, position / getPageSize());
    }

    protected void fetchPage(final int page) {
        // The page is marked false before the request, so repeated fetchItems calls do not send a
        // second request for the same page.
        if (isPageNeverLoaded(page)) {
            // Fetch this page from the server
            mPages.put(page, false);

            if (mLastBrowseApiResponse != null) {
                executeApiRequest(mLastBrowseApiResponse.getCursor(page), page);
            } else {
                // Without a response there are no cursors yet, so the first request uses an empty
                // cursor and fills page 0.
                executeApiRequest(BrowseApiRequest.DEFAULT_CURSOR, 0); // initial fetch
            }
        } else if (isPageLoaded(page)) {
            // The page is already loaded, so its range is reported again. Page 2 of 120 items at
            // size 50 gives offset 100 and count 20.
            int first =  page * getPageSize();
            int last = Math.min((page + 1) * getPageSize(), getItemCount());
            notifyPageLoaded(first, last - first);
        }
    }

    /**
     * Must run before replaceItems, which uses set() and would throw for positions past the end of
     * the list.
     */
    protected void fillPlaceHolders(final int itemCount) {
        mItems.ensureCapacity(itemCount);

        for (int i = mItems.size(); i < itemCount; ++i) {
            mItems.add(Item.PLACEHOLDER);
        }
    }

    protected boolean isPageNeverLoaded(final int page) {
        return mPages.get(page) == null;
    }

    protected boolean isPageLoaded(final int page) {
        return mPages.get(page) == Boolean.TRUE;
    }

    protected int getPageCount() {
        // Ceiling division: 120 items at page size 50 give (119 / 50) + 1 = 3 pages.
        return mLastBrowseApiResponse != null && mLastBrowseApiResponse.getItemCount() > 0
                ? ((mLastBrowseApiResponse.getItemCount() - 1) / mLastBrowseApiResponse.getPageSize()) + 1
                : 1; // Even if in a particular case we do not have elements for a section, the page count must be one
    }

    protected int getPageSize() {
        return mLastBrowseApiResponse != null
                ? mLastBrowseApiResponse.getPageSize()
                : BrowseApiRequest.PAGE_SIZE;  // Return default page size, if there was no result yet
    }

    protected abstract BaseJsonApiRequest<BrowseApiResponse> newBrowseApiRequest(String cursor);


    protected void handleRequestComplete(final BrowseApiResponse response, final int page) {
        Ln.v("handleRequestComplete");
        boolean change;

        synchronized (this) {
            // Assigned first, so getCurrentReplaceIndex uses this response's page size. Example:
            // page 2, size 50, 30 items received and a server count of 120 give max(120, 130) =
            // 130.
            mLastBrowseApiResponse = response;

            // Try to correct the item count of the response
            int itemCount = Math.max(response.getItemCount(),
                    getCurrentReplaceIndex(page) + response.getItems().size());

            // Report an error on a corrupted response. On the last page the corrected
            // item count must match the item count reported by the server
            if (isDebug()) {
                if (page == getPageCount() - 1 && itemCount != response.getItemCount()) {
                    throw new IllegalArgumentException(String.format("Last page response has invalid number of items: item_count %d != %d items received.",
                            response.getItemCount(), itemCount));
                }
            }

            // Extend the item list with placeholders up to the item count
            fillPlaceHolders(itemCount);
            // Replace place holders with fetched items
            change = replaceItems(response.getItems(), page);

            // Store page load status
            mPages.put(page, true);
        }
        // Notify any listener that this page has been loaded
        notifyPageLoaded(getPageSize() * page, response.getItems().size());
        // Force the listeners to reload the data
        if (change) {
            notifyDataSetChanged();
        }
    }

    protected void handleRequestFailed(final ApiException exception, final SolbenoErrorResponse errorResponse, final int page) {
        Ln.v("handleRequestFailed");

        // Report the error and erase this page info in order to force its reload later
        synchronized (this) {
            mPages.remove(page);
        }
        notifyRequestFailed(errorResponse);

        if (errorResponse != null) {
            Ln.v("Got error code %d (%s) from server", errorResponse.getErrorCode(), errorResponse.getError());
            Ln.d(exception);
        } else {
            Ln.d(exception);
        }
    }

    private void executeApiRequest(final String cursor, final int page) {
        newBrowseApiRequest(cursor).runWithCallback(new ApiRequest.Callback<BrowseApiResponse>() {
            @Override
            public void requestComplete(final BrowseApiResponse response) {
                handleRequestComplete(response, page);
            }

            @Override
            public void requestFailed(final ApiException exception, final SolbenoErrorResponse errorResponse) {
                handleRequestFailed(exception, errorResponse, page);
            }
        });
    }

    private boolean replaceItems(final List<Item> items, int page) {
        boolean change = false;

        for (int i = 0; i < items.size(); ++i) {
            Item item = items.get(i);
            // Replace the item at this position
            int pos = getCurrentReplaceIndex(page) + i;
            Item old = mItems.set(pos, item);

            // Detect any change
            if (old.isPlaceholder() || old.getId() != item.getId()) {
                change = true;
            }
        }

        return change;
    }

    /**
     * Offset of a page's first item; page 2 at size 50 starts at 100. It is 0 before any response.
     */
    private int getCurrentReplaceIndex(final int page) {
        return mLastBrowseApiResponse != null
                ? page * mLastBrowseApiResponse.getPageSize()
                : 0;
    }

    protected boolean isDebug() {
        return mIsDebug;
    }

}
