/*
 * Wires an account-info request into the shared JSON request base. The constructor passes the
 * activity, executor, callback handler and back-off settings through unchanged, fixes the URL, and
 * flags the request as needing authorization. Running the request and parsing it into
 * AccountInfoApiResponse come from BaseJsonApiRequest, since this class adds no other methods.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.response.AccountInfoApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

/**
 * Fetches account info. The URL is built from the ACCOUNT social connect stub of the config that
 * solbenoApiInfo holds at construction time.
 */
public class AccountInfoApiRequest extends BaseJsonApiRequest<AccountInfoApiResponse> {

    public AccountInfoApiRequest(Activity activity,
                                 HttpRequestFactory httpRequestFactory,
                                 ExecutorService executorService,
                                 Handler callbackHandler,
                                 BackOffSettings backOffSettings,
                                 SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromSocialConnectStub(solbenoApiInfo.getApiBaseUrl(), solbenoApiInfo.getConfig(), SocialConnectStub.ACCOUNT),
                solbenoApiInfo);

        // Set after super returns, so the flag is in place before any run call can be made on the
        // new object.
        setRequiresAuthorization(true);
    }

}
