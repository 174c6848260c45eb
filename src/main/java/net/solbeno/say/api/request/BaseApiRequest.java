/*
 * Runs one HTTP call to the service and turns the reply into a typed response, either on the
 * caller's thread through run() or on the executor through the callback methods. run() first
 * refuses to send while a server-requested backoff window, kept in the default shared preferences,
 * is still open. It then builds a GET or POST, attaches retry handlers, the subclass's parser,
 * identifying headers and an interceptor, and executes it. A non-success status goes to
 * handleResponseError, which may record a new backoff window and always ends in an ApiException; a
 * success is parsed into the class fixed by the subclass's type argument and handed to
 * onResponseParsed before being returned.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpResponseException;
import com.google.api.client.util.ObjectParser;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffApiException;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.SolbenoIntent;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.response.ApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

/**
 * Subclasses supply buildParser and must fix AR with a concrete class in their own extends clause,
 * because getGenericSubclass reads that argument by reflection.
 */
public abstract class BaseApiRequest<AR extends ApiResponse>
        implements ApiRequest<AR>, ApiRequestInterceptor.OnRetryListener {

    /**
     * Only when a failed reply carries both headers does foundBackoffHeaders open a new backoff
     * window.
     */
    protected static final String HEADER_API_UNAVAILABLE = "Solbeno-API-Unavailable";
    protected static final String HEADER_API_BACKOFF_PERIOD = "Solbeno-API-Backoff-Period";

    /**
     * Start is stored as seconds since the epoch and period as a length in seconds;
     * foundBackoffHeaders writes both and run() reads them before each call.
     */
    protected static final String SETTING_BACKOFF_START = "backoff_start";
    protected static final String SETTING_BACKOFF_PERIOD = "backoff_period";
    protected final Handler callbackHandler;
    protected final ExecutorService executor;
    protected final HttpRequestFactory requestFactory;
    protected final GenericUrl url;
    /**
     * Null makes buildRequest issue a GET; any other value is sent as the body of a POST.
     */
    protected final HttpContent postContent;
    protected final BackOffSettings backOffSettings;

    protected final Context mContext;
    protected final SolbenoApiInfo mSolbenoApiInfo;
    protected boolean mRequiresAuthorization = false;

    protected boolean mAuthenticationRetry = true;

    public BaseApiRequest(Context context,
                          HttpRequestFactory requestFactory,
                          ExecutorService executor,
                          Handler callbackHandler,
                          BackOffSettings backOffSettings,
                          GenericUrl url,
                          HttpContent httpContent,
                          SolbenoApiInfo solbenoApiInfo) {

        mContext = context;
        this.requestFactory = requestFactory;
        this.callbackHandler = callbackHandler;
        this.executor = executor;
        this.backOffSettings = backOffSettings;
        this.url = url;
        this.postContent = httpContent;
        mSolbenoApiInfo = solbenoApiInfo;

    }

    /**
     * No body is passed, so requests built through this constructor are GETs.
     */
    public BaseApiRequest(Activity context,
                          HttpRequestFactory requestFactory,
                          ExecutorService executor,
                          Handler callbackHandler,
                          BackOffSettings backOffSettings,
                          GenericUrl url,
                          SolbenoApiInfo solbenoApiInfo) {

        this(context, requestFactory, executor, callbackHandler, backOffSettings, url, null, solbenoApiInfo);

    }

    public void setRequiresAuthorization(boolean requiresAuthorization) {
        this.mRequiresAuthorization = requiresAuthorization;
    }

    @Override
    public AR run() throws ApiException {
        // Check backoff period before performing request
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
        long currenTimeInSeconds = System.currentTimeMillis()/1000;
        long backOffStart = settings.getLong(SETTING_BACKOFF_START, 0);
        long backOffPeriod = settings.getLong(SETTING_BACKOFF_PERIOD, 0);
        // Passed means now > start + period; with start 1000 and period 60, now 1060 gives 1000 >
        // 1000, false, and throws, while now 1061 goes through. With nothing stored both default
        // to 0, so any positive clock passes.
        boolean hasBackOffPassed = (currenTimeInSeconds - backOffPeriod) > backOffStart;
        if (!hasBackOffPassed) {
            throw new BackOffApiException("Backoff period");
        }

        // Perform request
        HttpResponse response;
        try {

            // Build request
            HttpRequest request = buildRequest();
            // Error statuses must come back as a response rather than an exception so
            // handleResponseError can read the backoff headers and error body.
            request.setThrowExceptionOnExecuteError(false);

            // Set backoff settings and handlers
            if(backOffSettings != null) {
                request.setUnsuccessfulResponseHandler(backOffSettings.getHttpBackOffUnsuccessfulResponseHandler());
                request.setIOExceptionHandler(backOffSettings.getHttpIOExceptionHandler());
                request.setNumberOfRetries(backOffSettings.getNumberOfRetries());
            }

            // Set parser
            request.setParser(buildParser());

            // Set solbeno headers
            setSolbenoHeaders(request, mSolbenoApiInfo.getZid(), mSolbenoApiInfo.getEncodedString(), mSolbenoApiInfo.getUserAgent());

            // Set interceptor
            request.setInterceptor(buildInterceptor(mSolbenoApiInfo.getAppId(), mSolbenoApiInfo.getApiProfile(), mSolbenoApiInfo.getClockAdjustment(), mSolbenoApiInfo.getSignInMessage()));

            // Execute
            response = request.execute();

        } catch (Throwable e) {
            // Any failure while building or executing, runtime errors included, is wrapped with
            // the request URL so callers only handle ApiException.
            throw new ApiException(e, url.build());
        }

        // Handle errors
        handleResponseError(response);

        // Parse response
        try {
            // Parsed with the parser set above into the AR class; the raw HttpResponse is attached
            // to the result for later inspection.
            AR parsedResponse = (AR) response.parseAs(getGenericSubclass()).setResponse(response);
            onResponseParsed(parsedResponse);
            return parsedResponse;
        } catch (Throwable e) {
            throw new ApiException(e, url.build());
        }
    }

    /**
     * Returns true after storing a new backoff window and broadcasting the server's message, false
     * when either header is absent.
     */
    private boolean foundBackoffHeaders(HttpResponse response) {
        HttpHeaders headers = response.getHeaders();

        ArrayList<String> unavailableHeaderValues = (ArrayList<String>) headers.get(HEADER_API_UNAVAILABLE);
        ArrayList<String> backoffPeriodHeaderValues = (ArrayList<String>) headers.get(HEADER_API_BACKOFF_PERIOD);
        if(unavailableHeaderValues != null && backoffPeriodHeaderValues != null) {

            // We've got header for api unavailable
            String message =  unavailableHeaderValues.get(0);

            // Create message to broadcast to App
            Intent intent = new Intent(SolbenoIntent.ACTION_BACKOFF_CONNECTION_MESSAGE);
            intent.putExtra(SolbenoIntent.KEY_MESSAGE, message);

            // Set backoff period from now
            long backoffPeriod = Long.parseLong(backoffPeriodHeaderValues.get(0));
            long currenTimeInSeconds = System.currentTimeMillis()/1000;
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(mContext);
            // The window starts now; with a period of 300 and start S, run() refuses at S+300 and
            // allows S+301.
            settings.edit().putLong(SETTING_BACKOFF_START, currenTimeInSeconds).commit();
            settings.edit().putLong(SETTING_BACKOFF_PERIOD, backoffPeriod).commit();

            // Broadcast message
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);

            return true;
        }
        return false;
    }

    @Override
    public void onResponseParsed(AR response) {
    }

    @Override
    public void onRetry(HttpRequest request, int numRetries) {
    }

    @Override
    public Future<?> runWithCallback(Callback<AR> callback) {
        // The callback is invoked directly on the executor's worker thread.
        return runInBackground(callback, false);
    }

    @Override
    public Future<?> runForUiThread(ApiRequest.Callback<AR> callback) {
        // The callback is posted to callbackHandler, so it runs on that handler's thread.
        return runInBackground(callback, true);
    }

    protected Future<?> runInBackground(Callback<AR> callback, boolean runCallbackWithHandler) {
        CancelableRunnable runnable = new CancelableRunnable(callback, runCallbackWithHandler);
        // The future is stored only after submit returns, so the task may already be running with
        // no future set; CancelableRunnable allows for that.
        return runnable.setFuture(executor.submit(runnable));
    }


    protected HttpRequest buildRequest() throws IOException {
        HttpRequest request;
        if (postContent != null) {
            request = requestFactory.buildPostRequest(url, postContent);
        } else {
            request = requestFactory.buildGetRequest(url);
        }

        return request;
    }


    /**
     * The sign-in message is accepted so subclasses can override with it; this version passes app
     * id, profile and clock adjustment.
     */
    protected HttpExecuteInterceptor buildInterceptor(String appId, String apiProfile, int clockAdjustment, String signInMessage) {
        return new ApiRequestInterceptor(appId, apiProfile, clockAdjustment).setOnRetryListener(this);
    }


    protected void postResponseToHandler(final Callback<AR> callback,
                                         final AR response) {
        // Delivers the result on the handler's thread instead of the worker's.
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.requestComplete(response);
            }
        });
    }

    protected void postErrorToHandler(final Callback<AR> callback,
                                      final ApiException exception,
                                      final SolbenoErrorResponse errorResponse) {
        callbackHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.requestFailed(exception, errorResponse);
            }
        });
    }

    @SuppressWarnings("unchecked")
    protected Class<AR> getGenericSubclass() {
        // Reads the type argument from the runtime class's direct superclass, e.g.
        // BrowseApiResponse for BrowseApiRequest.
        ParameterizedType parameterizedType = (ParameterizedType) getClass().getGenericSuperclass();
        return (Class<AR>) parameterizedType.getActualTypeArguments()[0];
    }

    protected void setSolbenoHeaders(HttpRequest request, String zid, String encodedString, String userAgentString) {
        HttpHeaders httpHeaders = request.getHeaders();
        // Identifies the device and client on every request; the same encoded string is sent as
        // the config request's client field.
        httpHeaders.set("Zid", zid);
        httpHeaders.set("X-Client", encodedString);
        httpHeaders.setUserAgent(userAgentString);
    }

    protected void handleResponseError(HttpResponse response) throws ApiException {
        // We check for the "custom" backoff headers first; the failed request still fails
        if (!response.isSuccessStatusCode()) {
            // The boolean result is not needed here: the stored window only affects later calls to
            // run(), and this call fails regardless.
            foundBackoffHeaders(response);

            SolbenoErrorResponse errorResponse = null;
            try {
                // The request's parser is for the success type, so it is swapped before reading
                // the body as an error document.
                response.getRequest().setParser(new SolbenoErrorResponse.Parser());
                errorResponse = response.parseAs(SolbenoErrorResponse.class);
                if (errorResponse != null) {
                    errorResponse.setResponse(response);
                }
            } catch(IOException e) {
            } catch(IllegalArgumentException e) {
            }
            // Always thrown for a non-success status; errorResponse stays null when the body could
            // not be read or parsed.
            throw new ApiException("Got error response from server", new HttpResponseException(response), url.build(), errorResponse);
        }
    }

    public BackOffSettings getBackOffSettings() {
        return backOffSettings;
    }

    /**
     * Builds the download address from the item type's download stub with the item id filled in;
     * dl is "0" for a preview and "1" otherwise, and a millisecond timestamp gives each URL a
     * distinct query.
     */
    public static ApiUrl getDownloadUrl(Item item, boolean isPreview) {
        Map<String, String> replacements = new LinkedHashMap<>();
        replacements.put("itemid", Integer.toString(item.getId()));
        ApiUrl url = ApiUrl.fromContentStub(item.getTypeDefinition(), ContentStub.DOWNLOAD, replacements);
        url.put("dl", isPreview ? "0" : "1");
        url.put("timestamp", Long.toString(System.currentTimeMillis()));
        return url;
    }

    /**
     * Runs the request on the executor and routes the result or failure to the callback, directly
     * or via the handler.
     */
    class CancelableRunnable implements Runnable {

        protected Callback<AR> mCallback;
        protected boolean mRunCallbackWithHandler;
        protected Future<?> mFuture;

        CancelableRunnable(Callback<AR> callback, boolean runCallbackWithHandler) {
            mCallback = callback;
            mRunCallbackWithHandler = runCallbackWithHandler;
        }

        @Override
        public void run() {
            AR response = null;
            try {
                response = BaseApiRequest.this.run();
                // A null future means the task started before setFuture ran; the result is then
                // delivered. A cancelled future suppresses only the success callback.
                if (mFuture == null || !mFuture.isCancelled()) {
                    if(mRunCallbackWithHandler) {
                        postResponseToHandler(mCallback, response);
                    } else {
                        mCallback.requestComplete(response);
                    }
                }
            } catch(ApiException e) {

                // Failures reach the callback even after cancellation.
                SolbenoErrorResponse errorResponse = e.getErrorResponse();

                if(mRunCallbackWithHandler) {
                    postErrorToHandler(mCallback, e, errorResponse);
                } else {
                    mCallback.requestFailed(e, errorResponse);
                }
            }
        }

        /**
         * Returns the same future so runInBackground can hand it back to the caller.
         */
        public Future<?> setFuture(Future<?> future) {
           return mFuture = future;
        }
    }

    /**
     * Decides how both success and error-free bodies are parsed in run().
     */
    protected abstract ObjectParser buildParser();
}
