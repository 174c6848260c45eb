/*
 * Builds a search-suggestion request against the SUGGEST stub URL and adds optional keyword and
 * count query parameters. The constructor fills the URL before the request runs. When a parsed
 * reply arrives, onResponseParsed runs the base handling first. Then it has the response build its
 * suggestions from the configured content types.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.response.SearchSuggestionApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class SearchSuggestionApiRequest extends BaseJsonApiRequest<SearchSuggestionApiResponse> {

    public SearchSuggestionApiRequest(Activity activity,
                                      HttpRequestFactory requestFactory,
                                      ExecutorService executor,
                                      Handler callbackHandler,
                                      BackOffSettings backOffSettings,
                                      String kw,
                                      int limit,
                                      SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                requestFactory,
                executor,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromGlobalStub(solbenoApiInfo.getApiBaseUrl(),
                        solbenoApiInfo.getConfig(),
                        GlobalStub.SUGGEST),
                solbenoApiInfo);
        // A null keyword leaves kw out of the query entirely, so no empty kw parameter is sent.
        if (kw != null) {
            url.put("kw", kw);
        }
        // A limit of 0 omits count. Any other value, negative included, is sent as given.
        if (limit != 0){
            url.put("count", limit);
        }
    }

    @Override
    public void onResponseParsed(SearchSuggestionApiResponse response) {
        super.onResponseParsed(response);
        // Runs after the superclass handling, so the suggestions are built from a response that
        // has already gone through it.
        response.initSuggestions(mSolbenoApiInfo.getConfig().getContentTypesArray());

    }
}
