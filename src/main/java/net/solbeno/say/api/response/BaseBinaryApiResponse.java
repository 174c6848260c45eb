/*
 * Holds a raw HttpResponse for non-JSON replies and reads the Content-Length header from it.
 */
package net.solbeno.say.api.response;

import com.google.api.client.http.HttpResponse;

public class BaseBinaryApiResponse implements ApiResponse {

    protected HttpResponse response;

    /**
     * Returns -1 when no response is set or the header is absent. Otherwise intValue keeps only
     * the low 32 bits of the header value, so a length of 3000000000 comes out as -1294967296.
     */
    public int getContentLength() {
        int contentLength = -1;
        if (response != null) {
            Long contentLengthHeader = response.getHeaders().getContentLength();
            if (contentLengthHeader != null) {
                contentLength = contentLengthHeader.intValue();
            }
        }
        return contentLength;
    }

    @Override
    public HttpResponse getResponse() {
        return response;
    }

    @Override
    public ApiResponse setResponse(HttpResponse httpResponse) {
        this.response = httpResponse;
        return this;
    }
}
