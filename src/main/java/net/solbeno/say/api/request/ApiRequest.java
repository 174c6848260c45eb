package net.solbeno.say.api.request;

import java.util.concurrent.Future;

import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.response.ApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;

/**
 * AR is the parsed response type. A request can run asynchronously with a callback, asynchronously
 * with the callback on the UI thread, or synchronously, where run() throws ApiException on
 * failure.
 */
public interface ApiRequest<AR extends ApiResponse> {

    /**
     * Receives the outcome of a request.
     */
    public interface Callback<AR extends ApiResponse> {

        /**
         * Called when the request completed.
         */
        public void requestComplete (AR response);

        /**
         * Called when the request failed.
         */
        public void requestFailed (ApiException apiException, SolbenoErrorResponse errorResponse);

    }

    /**
     * Starts the request with a callback.
     */
    public Future<?> runWithCallback (Callback<AR> callback);


    /**
     * Starts the request with a callback on the UI thread.
     */
    public Future<?> runForUiThread (Callback<AR> callback);


    /**
     * Runs the request on the calling thread and returns the response.
     *
     * @throws ApiException
     */
    public AR run () throws ApiException;

    /**
     * Called for a parsed response.
     */
    public void onResponseParsed(AR response);

}
