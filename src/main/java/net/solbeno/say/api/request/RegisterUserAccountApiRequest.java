/*
 * Registers a new user account. The email, password and username are wrapped in a UserAccountData
 * object and sent as a JSON body, not a form, to the social-connect REGISTER URL. The reply is
 * parsed as an authentication user response. Unlike the account-changing requests in this package,
 * it sets no authorization flag.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.UserAccountData;
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.response.AuthenticationUserApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class RegisterUserAccountApiRequest extends BaseJsonApiRequest<AuthenticationUserApiResponse> {

    public RegisterUserAccountApiRequest(Activity context,
                                         HttpRequestFactory httpRequestFactory,
                                         ExecutorService executorService,
                                         Handler callbackHandler,
                                         BackOffSettings backOffSettings,
                                         String email,
                                         String password,
                                         String username,
                                         SolbenoApiInfo apiInfo) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromSocialConnectStub(apiInfo.getApiBaseUrl(), apiInfo.getConfig(),
                        SocialConnectStub.REGISTER),
                buildPostContent(email, password, username),
                apiInfo);
    }

    /**
     * Static so it can run in the super(...) argument list; a new JacksonFactory is made for each
     * call, and JsonHttpContent turns the UserAccountData into JSON when the request body is
     * written.
     */
    protected static HttpContent buildPostContent(String email, String password, String username) {
        UserAccountData userAccountData = new UserAccountData(email, password, username);
        JacksonFactory jacksonFactory = new JacksonFactory();
        return new JsonHttpContent(jacksonFactory, userAccountData);
    }


}
