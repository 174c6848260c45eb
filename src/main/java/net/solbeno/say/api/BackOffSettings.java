/*
 * Pairs a back-off type with a retry count and turns the type into google-http-client handlers.
 * STOP gives BackOff.STOP_BACKOFF, and the other type gives a new default ExponentialBackOff. Each
 * handler getter creates its own BackOff, so the two handlers share no back-off state. The retry
 * count is only stored and returned, and the back-off objects built here do not use it.
 */
package net.solbeno.say.api;

import com.google.api.client.http.HttpBackOffIOExceptionHandler;
import com.google.api.client.http.HttpBackOffUnsuccessfulResponseHandler;
import com.google.api.client.util.BackOff;
import com.google.api.client.util.ExponentialBackOff;

public class BackOffSettings {
    /**
     * Shared presets: no retries with STOP, or 2, 3, 5 and 10 retries with exponential back-off.
     */
    public static final BackOffSettings NO_RETRIES = new BackOffSettings(BackOffType.STOP, 0);
    public static final BackOffSettings FEWER_RETRIES = new BackOffSettings(BackOffType.EXPONENTIAL, 2);
    public static final BackOffSettings FEW_RETRIES = new BackOffSettings(BackOffType.EXPONENTIAL, 3);
    public static final BackOffSettings MEDIUM_RETRIES = new BackOffSettings(BackOffType.EXPONENTIAL, 5);
    public static final BackOffSettings MANY_RETRIES = new BackOffSettings(BackOffType.EXPONENTIAL, 10);
    /**
     * The constructor always overwrites this default of 10.
     */
    private int retries = 10;
    private BackOffType backOffType;

    public BackOffSettings(BackOffType backOffType, int numberOfRetries) {
        this.backOffType = backOffType;
        retries = numberOfRetries;
    }

    public int getNumberOfRetries() {
        return retries;
    }

    public HttpBackOffUnsuccessfulResponseHandler getHttpBackOffUnsuccessfulResponseHandler() {
        return new HttpBackOffUnsuccessfulResponseHandler(newBackOff(backOffType));
    }

    public HttpBackOffIOExceptionHandler getHttpIOExceptionHandler() {
        return new HttpBackOffIOExceptionHandler(newBackOff(backOffType));
    }

    protected BackOff newBackOff(BackOffType backOffType) {
        // An ExponentialBackOff built with no arguments uses the library's default intervals and
        // time limit.
        return backOffType.equals(BackOffType.STOP) ? BackOff.STOP_BACKOFF : new ExponentialBackOff();
    }

    public enum BackOffType {
        STOP, EXPONENTIAL
    }
}
