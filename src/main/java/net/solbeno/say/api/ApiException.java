/*
 * Carries an API failure's message, cause, request URL and parsed server error, and getMessage
 * joins them into one string. A chainable flag records whether the exception has been logged.
 */
package net.solbeno.say.api;

import net.solbeno.say.api.response.SolbenoErrorResponse;

public class ApiException extends Exception {

    protected boolean mAlreadyLogged = false;
    protected String mUrl;
    protected SolbenoErrorResponse mErrorResponse;

    public ApiException(String detailMessage) {
        super(detailMessage);
    }

    public ApiException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public ApiException(Throwable throwable) {
        super(throwable);
    }

    public ApiException(String detailMessage, String url) {
        // The cause and the error response are both null here.
        this(detailMessage, null, url, null);
    }

    public ApiException(Throwable throwable, String url) {
        this(null, throwable, url, null);
    }

    public ApiException(String detailMessage, Throwable throwable, String url, SolbenoErrorResponse solbenoErrorResponse) {
        // Delegating to the two-argument constructor keeps a null message or cause as given.
        this(detailMessage, throwable);
        mUrl = url;
        mErrorResponse = solbenoErrorResponse;
    }


    public String getUrl() {
        return mUrl;
    }
    public SolbenoErrorResponse getErrorResponse() {
        return mErrorResponse;
    }

    /**
     * Builds "message (Error code: error) - url", dropping any part that is null. For example
     * "Timeout", code 404 with "Not found", and url "u" give "Timeout (Error 404: Not found) - u".
     * With no message this becomes "Error 404: Not found - u".
     */
    public String getMessage() {
        String message = super.getMessage();
        Throwable throwable = getCause();
        // With no detail message, the cause's message is used instead.
        if (message == null && throwable != null) {
            message = throwable.getMessage();
        }

        StringBuilder messageAndUrl = new StringBuilder();
        if(message != null) {
            messageAndUrl.append(message);
        }
        if (mErrorResponse != null) {
            int errorResponseIndex = messageAndUrl.length();
            // The error is wrapped in parentheses only when a message comes before it.
            if (errorResponseIndex > 0) {
                messageAndUrl.append(" (");
            }
            messageAndUrl
                .append("Error ")
                .append(mErrorResponse.errorCode)
                .append(": ")
                .append(mErrorResponse.error);

            if (errorResponseIndex > 0) {
                messageAndUrl.append(")");
            }
        }
        if (mUrl != null) {
            int urlIndex = messageAndUrl.length();
            if(urlIndex > 0) {
                messageAndUrl.append(" - ");
            }
            messageAndUrl.append(mUrl);
        }
        // When message, cause, error response and URL are all null, the result is an empty string,
        // not null.
        return messageAndUrl.toString();
    }

    /**
     * Returns this so it can be chained, e.g. throw new ApiException(msg).setAlreadyLogged(true).
     */
    public ApiException setAlreadyLogged(boolean alreadyLogged) {
        mAlreadyLogged = alreadyLogged;
        return this;
    }

    public boolean isAlreadyLogged() {
        return mAlreadyLogged;
    }
}
