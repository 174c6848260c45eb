/*
 * Loads every icon of one icon pack in a single request, asking for the first section of the
 * pack's type together with the pack's id. Until a response arrives, mItems stays null and the
 * count comes from the pack item's own item count. The success callback replaces mItems with the
 * response list and reports it as one page from offset 0. The request runs through runForUiThread,
 * and the position range passed to fetchItems is not used.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import java.util.List;

import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.request.IconPackApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;

import roboguice.util.Ln;

public class IconDataSource extends DataSource<Item> {

    protected List<Item> mItems;
    protected Item mIconPackItem;
    protected ApiRequestFactory mApiRequestFactory;

    protected IconDataSource(final Handler defaultHandler, final ApiRequestFactory apiRequestFactory, final Item iconPackItem) {
        super(defaultHandler);

        mApiRequestFactory = apiRequestFactory;
        mIconPackItem = iconPackItem;
    }

    @Override
    public int getItemCount() {
        // Before the first successful fetch, the count is the pack item's declared count. getItem
        // reads mItems directly, so it needs a completed fetch first.
        return mItems == null ? mIconPackItem.getItemCount() : mItems.size();
    }

    @Override
    public void fetchItems(final int fromPosition, final int toPosition) {
        newIconPackApiRequest().runForUiThread(new ApiRequest.Callback<BrowseApiResponse>() {

            @Override
            public void requestComplete(final BrowseApiResponse response) {
                mItems = response.getItems();

                notifyPageLoaded(0, mItems.size());
                notifyDataSetChanged();
            }

            @Override
            public void requestFailed(final ApiException exception, final SolbenoErrorResponse response) {
                Ln.d("Could not fetch icons for %s icon pack", mIconPackItem.getTitle());
                if (response != null) {
                    Ln.d("Got error code %d (%s) from server", response.getErrorCode(), response.getError());
                    Ln.v(exception);
                } else {
                    Ln.d(exception);
                }
                // Nothing is stored on failure and mItems keeps its earlier value, so retrying
                // means calling fetchItems again.
                notifyRequestFailed(response);
            }
        });
    }

    @Override
    public Item getItem(final int position) {
        return mItems.get(position);
    }

    protected IconPackApiRequest newIconPackApiRequest() {
        return mApiRequestFactory.newIconPackApiRequest(mIconPackItem.getTypeDefinition(),
                mIconPackItem.getTypeDefinition().getSections().get(0), String.valueOf(mIconPackItem.getId()));
    }

}
