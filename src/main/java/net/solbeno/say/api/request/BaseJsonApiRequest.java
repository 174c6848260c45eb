/*
 * Fixes the reply format of the request base to JSON read with Jackson and adds a helper that
 * links parsed items to their content type definitions from the app config. Concrete request types
 * extend it with their response class, which the base class reads by reflection.
 */
package net.solbeno.say.api.request;

import android.content.Context;
import android.os.Handler;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.json.JsonObjectParser;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.ObjectParser;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.BaseJsonApiResponse;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class BaseJsonApiRequest<AR extends BaseJsonApiResponse> extends BaseApiRequest<AR> {

    public BaseJsonApiRequest(Context context,
                              HttpRequestFactory requestFactory,
                              ExecutorService executor,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              GenericUrl url,
                              SolbenoApiInfo solbenoApiInfo) {

        // Passes null content, so this constructor yields a GET request.
        this(context, requestFactory, executor, callbackHandler, backOffSettings, url, null, solbenoApiInfo);

    }
	
    public BaseJsonApiRequest(Context context,
                              HttpRequestFactory requestFactory,
                              ExecutorService executor,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              GenericUrl url,
                              HttpContent httpContent,
                              SolbenoApiInfo solbenoApiInfo) {

        super(context, requestFactory, executor, callbackHandler, backOffSettings, url, httpContent, solbenoApiInfo);

    }

    @Override
    protected ObjectParser buildParser() {
        // A fresh Jackson factory is created for each request; every success body is read as JSON.
        return new JsonObjectParser(new JacksonFactory());
    }

    /**
     * Attaches the type definition matching the item's content type, so later code such as
     * getDownloadUrl can use it.
     */
    protected static void updateItemWithConfig(Item item, ConfigApiResponse config) {
        // NO_ID marks an item without a content type
        if (item.getCtype() != Item.NO_ID && config != null) {
            item.setTypeDefinition(config.getTypeDefinition(item.getCtype()));
        }
    }
}
