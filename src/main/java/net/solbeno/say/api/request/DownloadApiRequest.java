/*
 * Fetches an item's file, or its preview when isPreview is true, and hands the response back as an
 * input stream. The URL comes from getDownloadUrl, and no request body is passed to the base
 * constructor.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.util.ObjectParser;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.InputStreamApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class DownloadApiRequest extends BaseApiRequest<InputStreamApiResponse> {

    public DownloadApiRequest(Activity context,
                              HttpRequestFactory httpRequestFactory,
                              ExecutorService executorService,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              Item item, SolbenoApiInfo apiInfo, boolean isPreview) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                getDownloadUrl(item, isPreview),
                apiInfo);
    }

    /**
     * Unlike the Json requests in this package, this class extends BaseApiRequest and supplies a
     * stream parser for the response.
     */
    @Override
    protected ObjectParser buildParser() {
        return new InputStreamApiResponse.Parser();
    }
}
