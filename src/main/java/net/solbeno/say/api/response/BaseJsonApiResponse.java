/*
 * Base for JSON replies. It extends GenericJson, so keys without a matching field are kept next to
 * the @Key fields. It maps a top-level zid and stores the originating HttpResponse.
 */
package net.solbeno.say.api.response;

import com.google.api.client.http.HttpResponse;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

public class BaseJsonApiResponse extends GenericJson implements ApiResponse {

    @Key
    protected String zid;

    public String getZid() {
        return zid;
    }

    protected HttpResponse response;

    @Override
    public HttpResponse getResponse() {
        return response;
    }

    /**
     * Returns this, so a parse result can be tagged with its response and passed on in one
     * expression.
     */
    @Override
    public ApiResponse setResponse(HttpResponse response) {
        this.response = response;
        return this;
    }
}
