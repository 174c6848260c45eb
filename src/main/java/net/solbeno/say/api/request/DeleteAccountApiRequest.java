/*
 * Deletes the signed-in account by posting the password as a form field to the social-connect
 * DELETE_ACCOUNT URL. The request is flagged as requiring authorization, and the reply is parsed
 * as an account-action response.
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

public class DeleteAccountApiRequest extends BaseJsonApiRequest<AccountActionApiResponse> {

    private static final String PARAM_PASSWORD = "password";

    public DeleteAccountApiRequest(Activity context,
                                   HttpRequestFactory httpRequestFactory,
                                   ExecutorService executorService,
                                   Handler callbackHandler,
                                   BackOffSettings backOffSettings,
                                   String password,
                                   SolbenoApiInfo apiInfo) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromSocialConnectStub(apiInfo.getApiBaseUrl(), apiInfo.getConfig(), SocialConnectStub.DELETE_ACCOUNT),
                buildPostContent(password),
                apiInfo);

        // Flags the request as needing authorization; this can only happen after super(...) has
        // built the base request.
        setRequiresAuthorization(true);
    }


    /**
     * Static so it can run inside the super(...) argument list; the password goes in the
     * form-encoded body under the key "password", not in the URL.
     */
    protected static HttpContent buildPostContent(String password) {
        HashMap<String, Object> data = new HashMap<String, Object>();
        data.put(PARAM_PASSWORD, password);
        return new UrlEncodedContent(data);
    }
}
