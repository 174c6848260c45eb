/*
 * Builds an app-referrer request for one content type. The URL comes from that type's APPREFERRER
 * content stub, not from the API base URL. The constructor then adds the package name, a timestamp
 * and, when given, the line item id as URL parameters. Sending the request and parsing it into
 * AppReferrerApiResponse come from BaseJsonApiRequest.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.response.AppReferrerApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class AppReferrerApiRequest extends BaseJsonApiRequest<AppReferrerApiResponse> {

    static final String KEY_PACKAGE_NAME = "package_name";
    static final String KEY_TIMESTAMP = "timestamp";
    static final String KEY_LINE_ITEM_ID = "line_item_id";

    public AppReferrerApiRequest(Activity activity,
                                 HttpRequestFactory httpRequestFactory,
                                 ExecutorService executorService,
                                 Handler callbackHandler,
                                 BackOffSettings backOffSettings,
                                 String packageName,
                                 TypeDefinition type,
                                 String referrerAdId,
                                 SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromContentStub(type, ContentStub.APPREFERRER),
                solbenoApiInfo);

        url.set(KEY_PACKAGE_NAME, packageName);
        // Milliseconds taken at construction, not at send time: a request built at 1,000,000 and
        // run later still sends 1,000,000.
        url.set(KEY_TIMESTAMP, System.currentTimeMillis());

        // Add line item id if present
        if (referrerAdId != null) {
            url.set(KEY_LINE_ITEM_ID, referrerAdId);
        }
    }

}
