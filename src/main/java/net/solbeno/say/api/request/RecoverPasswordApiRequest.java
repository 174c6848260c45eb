/*
 * Asks for a password reset by posting the email as a form field to the social-connect PASSWORD
 * URL in MODE_FORGOT mode, and parses the reply as an account-action response. It uses the same
 * stub as the create-password request but a different mode, and it sets no authorization flag.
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
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.response.AccountActionApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class RecoverPasswordApiRequest extends BaseJsonApiRequest<AccountActionApiResponse> {

    protected static final String PARAM_EMAIL = "email";

    public RecoverPasswordApiRequest(Activity context,
                                     HttpRequestFactory httpRequestFactory,
                                     ExecutorService executorService,
                                     Handler callbackHandler,
                                     BackOffSettings backOffSettings,
                                     String email,
                                     SolbenoApiInfo apiInfo) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.getSocialConnectApiUrl(apiInfo.getApiBaseUrl(),
                        apiInfo.getConfig(),
                        ApiUrl.MODE_FORGOT,
                        SocialConnectStub.PASSWORD),
                buildPostContent(email),
                apiInfo);
    }

    /**
     * Static so it can run inside the super(...) argument list; the email is sent URL-encoded in
     * the body under the key "email".
     */
    protected static HttpContent buildPostContent(String email) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(PARAM_EMAIL, email);
        return new UrlEncodedContent(data);
    }


}
