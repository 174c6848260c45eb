/*
 * Queries the browse endpoint for one page of items, filtered by content type fields, search text,
 * category and family filter. The constructor writes all query parameters into the given URL,
 * starting at an empty cursor with a page size of 50; setCursor moves the same request to another
 * page. After parsing, each returned item receives its type definition from the app config.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

import org.apache.commons.lang.StringUtils;

public class BrowseApiRequest extends BaseJsonApiRequest<BrowseApiResponse> {

    protected static final String PARAM_CATEGORY = "category";
    protected static final String PARAM_QUERY = "query";
    protected static final String PARAM_CURSOR = "cursor";
    protected static final String PARAM_FAMILY_FILTER = "family_filter";
    protected static final String PARAM_LIMIT = "limit";
    protected static final String PARAM_FIELDS = "fields";
    /**
     * Sent as the limit parameter on every browse request.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * An empty cursor is sent for the first page.
     */
    public static final String DEFAULT_CURSOR = "";

    protected TypeDefinition mContentType;
    /**
     * Used only after parsing, to attach type definitions to the returned items; may be null, in
     * which case items are left as they are.
     */
    private final ConfigApiResponse mConfig;

    public BrowseApiRequest(Activity activity,
                            HttpRequestFactory requestFactory,
                            ExecutorService executor,
                            Handler callbackHandler,
                            BackOffSettings backOffSettings,
                            ApiUrl url,
                            SolbenoApiInfo solbenoApiInfo,
                            ConfigApiResponse config,
                            TypeDefinition contentType,
                            String query,
                            Category category, boolean familyFilter) {
        super(activity, requestFactory, executor, callbackHandler, backOffSettings, url, solbenoApiInfo);
        mConfig = config;

        if(contentType != null) {
            // The requested fields depend on the screen's display metrics, so different devices
            // may ask for different fields.
            url.set(PARAM_FIELDS, contentType.getFields(activity.getResources().getDisplayMetrics()));
        }

        // Null and empty queries are both left out of the URL.
        if(!StringUtils.isEmpty(query)) {
            url.set(PARAM_QUERY, query);
        }

        if(category != null) {
            url.set(PARAM_CATEGORY, category.id);
        }

        // Always sent, as 1 or 0.
        url.set(PARAM_FAMILY_FILTER, familyFilter ? 1 : 0);

        url.set(PARAM_CURSOR, DEFAULT_CURSOR);
        url.set(PARAM_LIMIT, PAGE_SIZE);
    }
	
    /**
     * Overwrites the cursor on the shared URL and returns this for chaining, so the next run
     * fetches the page that cursor names.
     */
    public BrowseApiRequest setCursor(String cursor) {
        url.set(PARAM_CURSOR, cursor);
        return this;
    }

    @Override
    public void onResponseParsed(BrowseApiResponse response) {
        super.onResponseParsed(response);
        // Runs on the thread that executed the request, before callbacks see the response.
        for(Item item : response.getItems()) {
            updateItemWithConfig(item, mConfig);
        }
    }

}
