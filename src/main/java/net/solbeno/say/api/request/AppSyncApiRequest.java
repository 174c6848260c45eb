/*
 * Builds an app-sync request. The URL comes from the config's APPSYNC global stub, the body
 * carries the package-name string as a url-encoded pkgs value, and one fields parameter is added
 * for each registered type id. When the response is parsed, each returned item is passed to
 * updateItemWithConfig with the config current at that moment.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.UrlEncodedContent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.AppSyncApiResponse;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class AppSyncApiRequest extends BaseJsonApiRequest<AppSyncApiResponse> {

    protected static final String PARAM_PKGS = "pkgs";
    protected static final String PARAM_FIELDS = "fields";

    public AppSyncApiRequest(Activity activity,
                             HttpRequestFactory httpRequestFactory,
                             ExecutorService executorService,
                             Handler callbackHandler,
                             BackOffSettings backOffSettings,
                             String packageNames,
                             List<TypeDefinition> registeredTypes,
                             SolbenoApiInfo solbenoApiInfo) {
        super(activity,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromGlobalStub(solbenoApiInfo.getApiBaseUrl(), solbenoApiInfo.getConfig(), GlobalStub.APPSYNC),
                buildPostContent(packageNames),
                solbenoApiInfo);

        // Keys take the type id in brackets, so a type with id 7 adds fields[7]. The value depends
        // on the screen's display metrics, and an empty list adds no fields parameter.
        for (TypeDefinition typeDefinition : registeredTypes) {
            url.set(PARAM_FIELDS + "[" + typeDefinition.getId() + "]", typeDefinition.getFields(activity.getResources().getDisplayMetrics()));
        }
    }

    protected static HttpContent buildPostContent(String packageNames) {
        // The whole packageNames string goes into one pkgs value; nothing here splits it.
        Map<String, String> data = new HashMap<String, String>();
        data.put(PARAM_PKGS, packageNames);
        return new UrlEncodedContent(data);
    }

    @Override
    public void onResponseParsed(AppSyncApiResponse response) {
        // The base handling runs first. The config is read from mSolbenoApiInfo now, not at
        // construction, so the items follow a config loaded after the request was built.
        super.onResponseParsed(response);
        ConfigApiResponse config = mSolbenoApiInfo.getConfig();
        for (Item item : response.getItems()) {
            updateItemWithConfig(item, config);
        }
    }

}
