/*
 * Wraps a caller-built SecureApiUrl in a JSON request. The reply is parsed into the generic
 * BaseJsonApiResponse, with no typed fields beyond those that base class maps.
 */
package net.solbeno.say.api.request;

import android.content.Context;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.SecureApiUrl;
import net.solbeno.say.api.response.BaseJsonApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class SecureApiRequest extends BaseJsonApiRequest<BaseJsonApiResponse> {

    public SecureApiRequest(Context context,
                            HttpRequestFactory requestFactory,
                            ExecutorService executor,
                            Handler callbackHandler,
                            BackOffSettings backOffSettings,
                            SecureApiUrl secureUrl,
                            SolbenoApiInfo solbenoApiInfo) {
        // Passes null as the body content, while the other requests here supply HttpContent. It
        // takes a plain Context rather than an Activity.
        super(context, requestFactory, executor, callbackHandler, backOffSettings, secureUrl, null, solbenoApiInfo);
    }
}
