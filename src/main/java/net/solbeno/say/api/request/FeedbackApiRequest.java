/*
 * Sends user feedback as a form-encoded POST to the global FEEDBACK URL and reads the reply with
 * the empty-response parser. The nested builder captures the email, message and extra diagnostic
 * values, then turns them into the body. The request calls build() on whatever builder it
 * receives, once, during its own construction.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.UrlEncodedContent;
import com.google.api.client.util.ObjectParser;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.response.EmptyResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class FeedbackApiRequest extends BaseApiRequest<EmptyResponse> {

    /**
     * Holds the feedback values unchanged; each build() call makes a new form body from them.
     */
    public static class FeedbackApiHttpContentBuilder implements SolbenoApiHttpContentBuilder {
        private String mEmail;
        private String mMessage;
        private String mCacheSize;
        private long mSessionCount;
        private String mExtraDownloads;

        /**
         * Note the argument order: downloads comes third and cache fourth, while the fields are
         * assigned in a different order, so swapped arguments would silently send each value under
         * the other key.
         */
        public FeedbackApiHttpContentBuilder(String email,
                                             String message,
                                             String downloads,
                                             String cache,
                                             long sessions) {
            mEmail = email;
            mMessage = message;
            mCacheSize = cache;
            mSessionCount = sessions;
            mExtraDownloads = downloads;
        }

        @Override
        public HttpContent build() {
            // Map keys are the form field names the server sees; the session count is turned into
            // a decimal string, so 12 is sent as "12".
            final HashMap<String, String> params = new HashMap<String, String>();
            params.put("email", mEmail);
            params.put("message", mMessage);
            params.put("extra_downloads", mExtraDownloads);
            params.put("extra_cache", mCacheSize);
            params.put("extra_sessions", String.valueOf(mSessionCount));
            return new UrlEncodedContent(params);
        }
    }

    public FeedbackApiRequest(Activity context,
                              HttpRequestFactory httpRequestFactory,
                              ExecutorService executorService,
                              Handler callbackHandler,
                              BackOffSettings backOffSettings,
                              SolbenoApiInfo apiInfo,
                              SolbenoApiHttpContentBuilder httpContentBuilder) {

        // build() runs inside the super(...) call, so the body is fixed when the request is
        // constructed.
        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromGlobalStub(
                        apiInfo.getApiBaseUrl(),
                        apiInfo.getConfig(),
                        GlobalStub.FEEDBACK),
                httpContentBuilder.build(),
                apiInfo);
    }

    @Override
    protected ObjectParser buildParser() {
        return new EmptyResponse.Parser();
    }
}
