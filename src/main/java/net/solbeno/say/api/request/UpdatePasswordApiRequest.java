/*
 * Posts the new and current passwords as a form-encoded body to a caller-given URL. The reply is
 * parsed into an AuthenticationUserApiResponse, a type that holds OAuth token fields as well as
 * success and error. The request is flagged as needing authorization.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.UrlEncodedContent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.AuthenticationUserApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class UpdatePasswordApiRequest extends BaseJsonApiRequest<AuthenticationUserApiResponse> {

    /**
     * Form keys under which buildPostContent places the new and the current password.
     */
    protected static final String PARAM_NEW = "new";
    protected static final String PARAM_CURRENT = "current";

    public UpdatePasswordApiRequest(Activity activity,
                                    HttpRequestFactory requestFactory,
                                    ExecutorService executor,
                                    Handler callbackHandler,
                                    BackOffSettings backOffSettings,
                                    ApiUrl apiUrl,
                                    String newPassword,
                                    String currentPassword,
                                    SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                requestFactory,
                executor,
                callbackHandler,
                backOffSettings,
                apiUrl,
                buildPostContent(newPassword, currentPassword),
                solbenoApiInfo);

        setRequiresAuthorization(true);
    }

    /**
     * Static so it can run inside the super(...) argument list before the instance exists. Unlike
     * the email request's JSON body, this one is URL-encoded, for example new=abc&current=xyz.
     * Because a HashMap feeds it, the two pairs have no fixed order.
     */
    protected static HttpContent buildPostContent(String newPassword, String currentPassword) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put(PARAM_NEW, newPassword);
        map.put(PARAM_CURRENT, currentPassword);
        return new UrlEncodedContent(map);
    }
}
