/*
 * Paged remote source for the contents of one list. BaseApiItemDataSource drives paging and calls
 * newBrowseApiRequest for each page. This class requests the items of the list item given at
 * construction, passing that item's id as a string.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.BaseJsonApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.util.SolbenoApiStateHelper;

public class ListItemApiDataSource extends BaseApiItemDataSource {

    protected final ApiRequestFactory mApiRequestFactory;

    protected final Item mItem;
    protected final TypeDefinition mContentType;

    public ListItemApiDataSource(final ApiRequestFactory apiRequestFactory,
                                 final SolbenoApiStateHelper appStateHelper,
                                 final Handler defaultHandler,
                                 final TypeDefinition typeDefinition,
                                 final Item solbenoList,
                                 final boolean isDebug) {
        super(appStateHelper, defaultHandler, isDebug);

        mApiRequestFactory = apiRequestFactory;

        mContentType = typeDefinition;
        mItem = solbenoList;
    }


    @Override
    protected BaseJsonApiRequest<BrowseApiResponse> newBrowseApiRequest(final String cursor) {
        // Every page request reuses the same list id and content type; only the cursor differs
        // between pages.
        return mApiRequestFactory.newListItemsApiRequest(mContentType, String.valueOf(mItem.getId()))
                .setCursor(cursor);
    }

}
