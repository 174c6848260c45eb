/*
 * Paged item source for browsing the remote service. BaseApiItemDataSource handles paging,
 * placeholders and listener notifications, and calls newBrowseApiRequest for each page it loads.
 * It passes the page cursor from the last response, or the default cursor on the first fetch. The
 * filters given at construction are final, so a different section, query, category or sorting
 * needs a new instance, which DataSourceFactory builds from each BrowseArguments.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.config.util.Sorting;
import net.solbeno.say.api.request.BaseJsonApiRequest;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.util.SolbenoApiStateHelper;

public class BrowseApiItemDataSource extends BaseApiItemDataSource {

    protected final ApiRequestFactory mApiRequestFactory;

    protected final Section mSection;
    protected final String mQueryString;
    protected final TypeDefinition mContentType;
    protected final Category mCategory;
    protected final Sorting mSorting;

    public BrowseApiItemDataSource(final ApiRequestFactory apiRequestFactory,
                                   final SolbenoApiStateHelper appStateHelper,
                                   final Handler defaultHandler,
                                   final TypeDefinition typeDefinition,
                                   final Sorting sorting,
                                   final Category category,
                                   final Section section,
                                   final String queryString,
                                   final boolean isDebug) {
        super(appStateHelper, defaultHandler, isDebug);

        mApiRequestFactory = apiRequestFactory;

        mContentType = typeDefinition;
        mSorting = sorting;
        mCategory = category;
        mSection = section;
        mQueryString = queryString;
    }

    @Override
    protected BaseJsonApiRequest<BrowseApiResponse> newBrowseApiRequest(final String cursor) {
        // Builds a fresh request for every page with the same filters; only the cursor differs
        // between calls.
        return mApiRequestFactory.newBrowseApiRequest(mContentType, mSection, mQueryString, mCategory, mSorting)
                .setCursor(cursor);
    }

}
