/*
 * Requests counts for a search term on a URL supplied by the caller, adding the query only when
 * the term is non-empty and always adding the family filter flag.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.CountsApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class CountsApiRequest extends BaseJsonApiRequest<CountsApiResponse> {

    protected static final String KEY_QUERY = "query";
    protected static final String KEY_FAMILY_FILTER = "family_filter";
    protected static final String KEY_CTYPES = "ctypes";

    public CountsApiRequest(Activity context,
                            HttpRequestFactory requestFactory,
                            ExecutorService executor,
                            Handler callbackHandler,
                            BackOffSettings backOffSettings,
                            ApiUrl url,
                            String searchTerm,
                            SolbenoApiInfo solbenoApiInfo) {
        super(context, requestFactory, executor, callbackHandler, backOffSettings, url, solbenoApiInfo);

        // Null and empty search terms both leave the query parameter out.
        if(searchTerm != null && !searchTerm.equals("")) {
            url.put(KEY_QUERY, searchTerm);
        }

        // mSolbenoApiInfo is already set by the super constructor. The filter is always sent, as 1
        // or 0.
        url.put(KEY_FAMILY_FILTER, mSolbenoApiInfo.hasFamilyFilter() ? 1 : 0);
    }
}
