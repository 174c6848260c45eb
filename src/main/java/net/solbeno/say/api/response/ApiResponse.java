/*
 * Lets a parsed response keep the HttpResponse it came from.
 */
package net.solbeno.say.api.response;

import com.google.api.client.http.HttpResponse;

public interface ApiResponse {

    ApiResponse setResponse(HttpResponse httpResponse);

    HttpResponse getResponse();
}
