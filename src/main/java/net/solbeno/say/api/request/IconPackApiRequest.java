/*
 * Fetches icon-pack items as JSON from a URL the caller supplies. The request asks only for the
 * content type's icon fields, and each returned item is linked to the current config after
 * parsing.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class IconPackApiRequest extends BaseJsonApiRequest<BrowseApiResponse> {

    protected static final String PARAM_FIELDS = "fields";


    public IconPackApiRequest(Activity context,
                              HttpRequestFactory httpRequestFactory,
                              ExecutorService executorService,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              GenericUrl url,
                              TypeDefinition contentTypeDefinition,
                              SolbenoApiInfo apiInfo) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                url,
                apiInfo);

        // Here url is the constructor parameter, which shadows the inherited field, so the fields
        // key is written onto the caller's GenericUrl object after it was handed to the base
        // constructor.
        url.put(PARAM_FIELDS, contentTypeDefinition.getIconFields());
    }

    @Override
    public void onResponseParsed(BrowseApiResponse response) {
        // Base handling runs before the items are updated; the config is fetched again for each
        // item.
        super.onResponseParsed(response);
        for (Item item : response.getItems()) {
            updateItemWithConfig(item, mSolbenoApiInfo.getConfig());
        }
    }
}
