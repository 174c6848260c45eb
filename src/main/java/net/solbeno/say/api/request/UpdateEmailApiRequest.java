/*
 * Sends a new email address together with the account password to a caller-given URL as a JSON
 * body. It expects an AccountActionApiResponse carrying a success flag and an error string. The
 * request is flagged as needing authorization.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.UserAccountData;
import net.solbeno.say.api.response.AccountActionApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class UpdateEmailApiRequest extends BaseJsonApiRequest<AccountActionApiResponse> {

    public UpdateEmailApiRequest(Activity activity,
                                 HttpRequestFactory requestFactory,
                                 ExecutorService executor,
                                 Handler callbackHandler,
                                 BackOffSettings backOffSettings,
                                 ApiUrl apiUrl,
                                 String email,
                                 String password,
                                 SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                requestFactory,
                executor,
                callbackHandler,
                backOffSettings,
                apiUrl,
                buildPostContent(email, password),
                solbenoApiInfo);

        setRequiresAuthorization(true);
    }

    /**
     * Static because it is evaluated inside the super(...) argument list, before the instance
     * exists. Jackson serializes the UserAccountData pair into one JSON object, and
     * UserAccountData decides the key names.
     */
    protected static HttpContent buildPostContent(String email, String password) {
        UserAccountData userData = new UserAccountData(email, password);
        // A new JacksonFactory is created on every call rather than shared between requests.
        JsonFactory jsonFactory = new JacksonFactory();
        return new JsonHttpContent(jsonFactory, userData);
    }
}
