package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.UrlEncodedContent;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.BrowseApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

/**
 * Request class used to fetch json for multiple content items
 */
public class ItemApiRequest extends BaseJsonApiRequest<BrowseApiResponse> {

    /**
     * Apiconstructor
     *
     * @param context            Application context
     * @param requestFactory     Reuqest factory
     * @param executorService    Async executor service
     * @param callbackHandler    Callback handler
     * @param backOffSettings    Backoff settings instance
     * @param apiUrl             Api url to the store endpoint. (/api/store/<ctype>/<items>");
     * @param typeDefinition     ContentTypeDefinition
     * @param ids                Ids for the request
     * @param sha1hashes         sha1
     * @param solbenoApiInfo       SolbenoApiInfo instance
     */
    public ItemApiRequest(Activity context,
                          HttpRequestFactory requestFactory,
                          ExecutorService executorService,
                          Handler callbackHandler,
                          BackOffSettings backOffSettings,
                          ApiUrl apiUrl,
                          TypeDefinition typeDefinition,
                          String ids,
                          String sha1hashes,
                          SolbenoApiInfo solbenoApiInfo) {

        super(context,
                requestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                apiUrl,
                buildPostContent(ids, sha1hashes),
                solbenoApiInfo);

        // The field list depends on the display metrics. User generated content also asks for
        // fingerprint, so "a,b" becomes "a,b,fingerprint".
        String fields = typeDefinition.getFields(context.getResources().getDisplayMetrics());

        if (typeDefinition.isUserGeneratedContent()) {
            fields += ",fingerprint";
        }

        // This is set on the caller's ApiUrl after super, so the caller's instance is changed too.
        apiUrl.set("fields", fields);
    }

    @Override
    public void onResponseParsed(BrowseApiResponse response) {
        super.onResponseParsed(response);
        for (Item item : response.getItems()) {
            updateItemWithConfig(item, mSolbenoApiInfo.getConfig());
        }
    }

    /**
     * Sends ids and sha1hashes as form fields in the POST body. Static so it can run inside the
     * super(...) arguments.
     */
    protected static HttpContent buildPostContent(String ids, String sha1Keys) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("ids", ids);
        params.put("sha1hashes", sha1Keys);
        return new UrlEncodedContent(params);
    }
}
