/*
 * Sends error reports to the server as crash-report requests of ERROR severity. The string form
 * formats the message, wraps it in a RuntimeException and builds a plain-text body from it, then
 * hands both to the Throwable form. That form builds the request with the factory taken from
 * SolbenoApiInfo at construction and starts it with a callback. The outcome is only logged, so
 * neither form tells its caller whether the report arrived.
 */
package net.solbeno.say.api.report;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpContent;

import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.request.CrashReportApiRequest;
import net.solbeno.say.api.response.EmptyResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

import roboguice.util.Ln;

public class SolbenoApiDefaultErrorReporter implements SolbenoApiErrorReporter {

    protected ApiRequestFactory mApiRequestFactory;


    public SolbenoApiDefaultErrorReporter(SolbenoApiInfo solbenoApiInfo) {
        mApiRequestFactory = solbenoApiInfo.getApiRequestFactory();
    }


    public void send(Throwable throwable, SolbenoApiHttpContentBuilder errorHttpContentBuilder) {
        // The report body is what the caller's builder gives, tagged with the thread that calls
        // send.
        CrashReportApiRequest crashReportApiRequest = mApiRequestFactory.newCrashReportApiRequest(
                CrashReportApiRequest.Severity.ERROR,
                Thread.currentThread(),
                throwable,
                errorHttpContentBuilder
                );
        crashReportApiRequest.runWithCallback(new ApiRequest.Callback<EmptyResponse>() {

            @Override
            public void requestComplete(EmptyResponse response) {
                Ln.v("Sent error report to server");
            }


            @Override
            public void requestFailed(ApiException e, SolbenoErrorResponse errorResponse) {
                Ln.v("Could not send error report to server");
                // Both branches log the exception; the server's error body is logged before it
                // only when one came back.
                if (errorResponse != null) {
                    Ln.d(errorResponse);
                    Ln.d(e);
                }
                else {
                    Ln.d(e);
                }
            }

        });
    }


    /* (non-Javadoc)
     * @see net.solbeno.say.api.report.SolbenoApiErrorReporter#send(java.lang.String, java.lang.Object[])
     */
    @Override
    public void send(final String message, Object... args) {
        // String.format throws IllegalFormatException on a bad pattern or a missing argument,
        // before any request is built; a message with a stray % and no args fails this way.
        final String msg = String.format(message, args);
        send(new RuntimeException(msg), createErrorHttpContentBuilder(msg));
    }


    public static SolbenoApiHttpContentBuilder createErrorHttpContentBuilder (final String message) {
        return new SolbenoApiHttpContentBuilder() {

            @Override
            public HttpContent build() {
                // getBytes uses the platform default charset, and each build call wraps a fresh
                // byte array of the same message.
                return new ByteArrayContent("text/plain", message.getBytes());
            }

        };
    }

}
