/*
 * Runs a plain synchronous GET on a fixed URL and returns the body as a string. It uses no
 * executor, callback handler or back-off, unlike the JSON request classes.
 */
package net.solbeno.say.api.request;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;

import java.io.IOException;

import net.solbeno.say.api.ApiException;

public class ZwizzArmyKnifeRequest {

    protected final HttpRequestFactory requestFactory;
    protected final GenericUrl url;

    public ZwizzArmyKnifeRequest(HttpRequestFactory requestFactory,
                                   GenericUrl url) {
        this.requestFactory = requestFactory;
        this.url = url;
    }

    public String run() throws ApiException {
        final HttpResponse httpResponse;
        try {
            final HttpRequest httpRequest = requestFactory.buildGetRequest(url);
            httpResponse = httpRequest.execute();
        } catch (Throwable t) {
            throw new ApiException(t, url.build());
        }
        String responseBody = null;
        try {
            responseBody = httpResponse.parseAsString();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseBody;
    }
}
