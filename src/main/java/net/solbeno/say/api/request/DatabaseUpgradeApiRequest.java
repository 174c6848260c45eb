/*
 * Uploads a local database file as a raw octet-stream body to the global DBUPGRADE URL and gets
 * JSON items back. The constructor adds one fields parameter per content type in the config and a
 * lists parameter that chooses which lists to include. After the base class parses the response,
 * each returned item is linked to the current config.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.FileContent;
import com.google.api.client.http.HttpRequestFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.response.DatabaseUpgradeApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class DatabaseUpgradeApiRequest extends BaseJsonApiRequest<DatabaseUpgradeApiResponse> {

    private static final String KEY_LISTS = "lists";
    private static final String KEY_FIELDS = "fields";

    /**
     * Media type given to FileContent, so the file is sent as uninterpreted bytes rather than as a
     * form.
     */
    public static final String CONTENT_TYPE = "application/octet-stream";

    public DatabaseUpgradeApiRequest(Activity context,
                                     HttpRequestFactory requestFactory,
                                     ExecutorService executorService,
                                     Handler callbackHandler,
                                     BackOffSettings backOffSettings,
                                     File dbFile,
                                     boolean favoritesOnly, // Either favorites or downloads,favorites
                                     SolbenoApiInfo apiInfo) {

        super(context, requestFactory, executorService, callbackHandler, backOffSettings,
                ApiUrl.fromGlobalStub(apiInfo.getApiBaseUrl(), apiInfo.getConfig(), GlobalStub.DBUPGRADE),
                new FileContent(CONTENT_TYPE, dbFile),
                apiInfo);

        // Loops over every content type in the config; a type with id 3 produces the query key
        // "fields[3]", and its value comes from getFields with the current display metrics.
        for (TypeDefinition contentTypeDefinition : mSolbenoApiInfo.getConfig().getContentTypesArray()) {
            String fields = contentTypeDefinition.getFields(context.getResources().getDisplayMetrics());
            url.set(KEY_FIELDS + "[" + contentTypeDefinition.getId() + "]", fields);
        }

        // favoritesOnly true sends "favorites"; false sends "downloads,favorites".
        String listsValue = favoritesOnly ? "favorites" : "downloads,favorites";
        url.set(KEY_LISTS, listsValue);

    }

    @Override
    public void onResponseParsed(DatabaseUpgradeApiResponse response) {
        // The base handling runs first, then each item gets the config; the config is read once
        // below and reused for every item.
        super.onResponseParsed(response);
        final ConfigApiResponse config = mSolbenoApiInfo.getConfig();
        for (Item item : response.getItems()) {
            updateItemWithConfig(item, config);
        }
    }
}
