/*
 * Sends a list-sync request to the LISTSYNC stub URL with a body produced by the supplied content
 * builder. The request is flagged as needing authorization.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;

import java.util.List;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.SyncListCollectionApiResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class SyncListCollectionApiRequest extends BaseJsonApiRequest<SyncListCollectionApiResponse> {

    public SyncListCollectionApiRequest(Activity activity,
                                        HttpRequestFactory requestFactory,
                                        ExecutorService executor,
                                        Handler callbackHandler,
                                        BackOffSettings backOffSettings,
                                        List<Item> listCollection,
                                        SolbenoApiInfo solbenoApiInfo,
                                        SolbenoApiHttpContentBuilder httpContentBuilder) {
        // httpContentBuilder.build() is called once, here, during construction. The builder must
        // therefore hold everything to send before this constructor runs, and later changes to it
        // do not reach this request.
        super(activity,
                requestFactory,
                executor,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromGlobalStub(solbenoApiInfo.getApiBaseUrl(), solbenoApiInfo.getConfig(), GlobalStub.LISTSYNC),
                httpContentBuilder.build(),
                solbenoApiInfo);
        // Set after super(...) because Java requires the base constructor to run first. Every
        // instance ends up flagged, since no path skips this line.
        setRequiresAuthorization(true);
    }
}
