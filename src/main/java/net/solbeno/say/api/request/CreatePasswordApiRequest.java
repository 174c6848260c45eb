/*
 * Posts an empty form body to the social-connect password URL built in MODE_SET mode, flags the
 * request as requiring authorization, and parses the reply as an account-action response. The
 * server action is chosen by the URL alone, since the body carries no fields.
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

public class CreatePasswordApiRequest extends BaseJsonApiRequest<AccountActionApiResponse> {

        public CreatePasswordApiRequest(Activity context,
                                        HttpRequestFactory httpRequestFactory,
                                        ExecutorService executorService,
                                        Handler callbackHandler,
                                        BackOffSettings backOffSettings,
                                        SolbenoApiInfo apiInfo) {

            super(context,
                    httpRequestFactory,
                    executorService,
                    callbackHandler,
                    backOffSettings,
                    ApiUrl.getSocialConnectApiUrl(apiInfo.getApiBaseUrl(),
                            apiInfo.getConfig(),
                            ApiUrl.MODE_SET,
                            SocialConnectStub.PASSWORD),
                    buildPostContent(),
                    apiInfo);

            // Marks this request in the base class as one that needs authorization; the flag is
            // set after super(...) because the constructor cannot touch instance state before
            // then.
            setRequiresAuthorization(true);
        }

        /**
         * Static because it is called inside the super(...) argument list, where instance methods
         * cannot be used; the map is empty, so the form body has no fields.
         */
        protected static HttpContent buildPostContent() {
            HashMap<String, Object> data = new HashMap<String, Object>();
            return new UrlEncodedContent(data);
        }
    }
