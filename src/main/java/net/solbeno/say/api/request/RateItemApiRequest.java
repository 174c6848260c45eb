/*
 * Posts an item rating to the global RATE URL and parses the reply as a RateItemApiResponse. The
 * constructor takes the form body from the caller's content builder, calling build() once. The
 * static helper builds a form body from an item, a star count and a zid.
 */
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
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.RateItemApiResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class RateItemApiRequest extends BaseJsonApiRequest<RateItemApiResponse> {


    public RateItemApiRequest(Activity context,
                              HttpRequestFactory httpRequestFactory,
                              ExecutorService executorService,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              Item item,
                              int votes,
                              SolbenoApiInfo apiInfo,
                              SolbenoApiHttpContentBuilder httpContentBuilder) {

        // The body is fixed at construction by the single build() call on the supplied builder.
        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromGlobalStub(
                        apiInfo.getApiBaseUrl(),
                        apiInfo.getConfig(),
                        GlobalStub.RATE),
                httpContentBuilder.build(),
                apiInfo);
    }

    /**
     * Every value is sent as a decimal string; for an item with id 42 and type id 3 rated 5, the
     * body holds ctype=3, item_id=42 and stars=5, plus the given zid.
     */
    protected static HttpContent buildPostContent(Item item, int votes, String zid) {
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("ctype", Integer.toString(item.getTypeDefinition().getId()));
        hashMap.put("item_id", Integer.toString(item.getId()));
        hashMap.put("stars", Integer.toString(votes));
        hashMap.put("zid", zid);
        return new UrlEncodedContent(hashMap);
    }
}
