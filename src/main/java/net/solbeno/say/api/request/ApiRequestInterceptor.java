/*
 * Signs each HTTP attempt of a SolbenoUrl request and numbers retries. intercept adds appid, the
 * signature version, the adjusted time and an optional profile to the URL. It then hashes the
 * URL's signature part, with the body when there is one, and stores the hash under SIGNATURE_KEY.
 * Other URLs skip signing but are still counted, and the retries field is what links the attempts
 * of one request.
 */
package net.solbeno.say.api.request;

import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;

import java.io.IOException;

import net.solbeno.say.api.SolbenoUrl;
import net.solbeno.say.api.util.SolbenoApiHashHelper;

/**
 * Runs before every HTTP attempt, retries included. It signs SolbenoUrl requests and counts
 * attempts. The counter lives on this instance, so one instance should serve one request.
 */
class ApiRequestInterceptor implements HttpExecuteInterceptor {

    public interface OnRetryListener {
        public void onRetry (HttpRequest request, int pastRetries);
    }


    protected static final String PARAM_APPID = "appid";
    protected static final String PARAM_SIGV = "sigv";
    protected static final String PARAM_SIGT = "sigt";
    protected static final String PARAM_PROFILE = "_profile";

    protected static final int SIGNATURE_VERSION = 2;


    private final String mApiProfile;
    private final String mAppId;
    private final long mConfigClockAdjustment;

    protected int retries = 0;

    protected OnRetryListener onRetryListener;


    public ApiRequestInterceptor(String appId, String profile, long configClockAdjustment) {
        mConfigClockAdjustment = configClockAdjustment;
        mAppId = appId;
        mApiProfile = profile;
    }


    public ApiRequestInterceptor setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
        return this;
    }


    /**
     * The config's clock adjustment shifts local time: with 1,000,000 ms local and an adjustment
     * of -2,000, the sent sigt is 998,000.
     */
    protected long getTime() {
        return System.currentTimeMillis() + mConfigClockAdjustment;
    }


    @Override
    public void intercept(HttpRequest request) throws IOException {
        // Set headers
        HttpHeaders headers = new HttpHeaders();
        // A fresh header object for each attempt, so response headers parsed for one attempt do
        // not carry into the next.
        request.setResponseHeaders(headers);

        GenericUrl requestUrl = request.getUrl();

        // Add the signing parameters
        if (requestUrl instanceof SolbenoUrl) {
            SolbenoUrl solbenoUrl = (SolbenoUrl) requestUrl;
            // Add appid
            requestUrl.set(PARAM_APPID, mAppId);
            // Add version
            requestUrl.set(PARAM_SIGV, SIGNATURE_VERSION);
            // Add time
            requestUrl.set(PARAM_SIGT, getTime());
            // A null or empty profile adds no _profile parameter.
            if (mApiProfile != null && !mApiProfile.equals("")) {
                requestUrl.set(PARAM_PROFILE, mApiProfile);
            }
            // Taken after the parameters above are set, and sigt changes on every attempt, so the
            // hash is computed again for each retry.
            String sigurl = solbenoUrl.getSignatureUrlPart();

            HttpContent postContent = request.getContent();

            String signatureHash;
            SolbenoApiHashHelper hashHelper = new SolbenoApiHashHelper();
            if (postContent == null) {
                signatureHash = hashHelper.getSignatureHash(sigurl);
            } else {
                signatureHash = hashHelper.getSignatureHash(sigurl, postContent);
            }

            request.getUrl().set(SolbenoUrl.SIGNATURE_KEY, signatureHash);
        }

        // The first attempt sees 0 and sends no header. The second sends x-solbeno-retries 1 and
        // notifies the listener with 1.
        if (retries > 0) {
            request.getHeaders().set("x-solbeno-retries", retries);
            if (onRetryListener != null) {
                onRetryListener.onRetry(request, retries);
            }
        }
        // Incremented on every attempt, signed or not, so the count belongs to this interceptor
        // instance.
        retries++;
    }

}
