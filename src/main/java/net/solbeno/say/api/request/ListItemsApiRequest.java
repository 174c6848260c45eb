/*
 * Fetches a page of list items as JSON. The constructor adds a fields parameter for every content
 * type except icon packs, icons and lists, and a fixed limit of PAGE_SIZE. setCursor, which can be
 * chained, then picks the page. After parsing, each returned item is linked to the current config.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class ListItemsApiRequest extends BaseJsonApiRequest<BrowseApiResponse> {

    public static final String DEFAULT_CURSOR = "";
    /**
     * Sent as the limit parameter on every request this class builds.
     */
    public static final int PAGE_SIZE = 50;
    protected static final String PARAM_CURSOR = "cursor";
    protected static final String PARAM_LIMIT = "limit";
    protected static final String PARAM_FIELDS = "fields";

    public ListItemsApiRequest(Activity context,
                               HttpRequestFactory httpRequestFactory,
                               ExecutorService executorService,
                               Handler callbackHandler,
                               BackOffSettings backOffSettings,
                               TypeDefinition[] contentTypeDefinitions,
                               ApiUrl url,
                               SolbenoApiInfo solbenoApiInfo) {

        super(context, httpRequestFactory, executorService, callbackHandler, backOffSettings,
                url, solbenoApiInfo);

        // Example: with types of id 1 (ordinary) and 2 (icon pack), only "fields[1]" is set; url
        // here is the ApiUrl parameter, not the inherited field.
        for (TypeDefinition contentTypeDefinition : contentTypeDefinitions) {
            if (!contentTypeDefinition.isIconPack() && !contentTypeDefinition.isIcon() && !contentTypeDefinition.isLists()) {
                // Skip icon packs, icons and lists.
                String fields = contentTypeDefinition.getFields(context.getResources().getDisplayMetrics());
                url.set(PARAM_FIELDS + "[" + contentTypeDefinition.getId() + "]", fields);
            }
        }
        url.set(PARAM_LIMIT, PAGE_SIZE);

    }

    /**
     * Writes to the inherited url and returns this so it can be chained after construction; a
     * second call replaces the earlier cursor value.
     */
    public ListItemsApiRequest setCursor(String cursor) {
        url.set(PARAM_CURSOR, cursor);
        return this;
    }

    @Override
    public void onResponseParsed(BrowseApiResponse response) {
        super.onResponseParsed(response);
        // The config is read once and reused for every item after base handling.
        final ConfigApiResponse config = mSolbenoApiInfo.getConfig();
        for (Item item : response.getItems()) {
            updateItemWithConfig(item, config);
        }
    }
}
