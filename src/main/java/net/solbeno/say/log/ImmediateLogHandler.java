/*
 * Queues log payloads and sends them to the logsink API, either one request per payload or one
 * request per batch. handle appends to a PayloadList shared under the object lock. While
 * auto-submit is on, each payload is sent at once; between batchStart and batchEnd, payloads pile
 * up until batchEnd sends them together. batchEndNoSending turns auto-submit back on but keeps the
 * queued payloads, so they go out with the next handle call.
 */
package net.solbeno.say.log;

import net.solbeno.log.Payload;
import net.solbeno.log.PayloadList;
import net.solbeno.say.api.ApiException;
import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.response.LogsinkApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;

import roboguice.util.Ln;

public class ImmediateLogHandler implements LogHandler {

    private final ApiRequestFactory mApiRequestFactory;
    private final PayloadList mPayloadList;

    /**
     * True except between batchStart and a batchEnd call, so payloads handled outside a batch are
     * sent as they arrive.
     */
    private boolean mAutoSubmit;

    public ImmediateLogHandler(ApiRequestFactory apiRequestFactory) {
        mApiRequestFactory = apiRequestFactory;
        mPayloadList = new PayloadList();
        mAutoSubmit = true;
    }

    private boolean showLogMessagesInConsole() {
        return false;
    }

    @Override
    public synchronized void handle(Payload p) {
        mPayloadList.addToPayloads(p);
        if (mAutoSubmit) {
            submitPayloadList(mPayloadList);
        }
    }

    @Override
    public synchronized void batchStart() {
        mAutoSubmit = false;
    }

    @Override
    public synchronized void batchEnd() {
        mAutoSubmit = true;
        // Sends even when nothing was handled during the batch.
        submitPayloadList(mPayloadList);
    }

    @Override
    public synchronized void batchEndNoSending() {
        mAutoSubmit = true;
    }


    /**
     * The request gets the live list, which is then emptied for the next payloads, while the
     * callback keeps a deep copy for its log lines.
     */
    protected void submitPayloadList(PayloadList payloadList) {
        PayloadList payloadSubmitted = payloadList.deepCopy();
        mApiRequestFactory.newLogsinkApiRequest(payloadList).runWithCallback(new Callback(payloadSubmitted));
        payloadList.unsetPayloads();
    }

    /**
     * Logsink callback.
     */
    class Callback implements ApiRequest.Callback<LogsinkApiResponse> {

        private PayloadList mPayloadList;

        private Callback(PayloadList payloadList) {
            mPayloadList = payloadList;
        }

        @Override
        public void requestComplete(LogsinkApiResponse response) {
            if (showLogMessagesInConsole()) {
                Ln.v("Successfully submitted payload list %s with loghandler %s", mPayloadList, ImmediateLogHandler.this);
            }
        }

        @Override
        public void requestFailed(ApiException exception, SolbenoErrorResponse errorResponse) {
            if (showLogMessagesInConsole()) {
                Ln.v("Failed to submit payload list %s with loghandler %s", mPayloadList, ImmediateLogHandler.this);
            }
            // Passes the server's error response to the debug log when there is one, else only the
            // exception.
            if (errorResponse != null) {
                Ln.d(exception, errorResponse);
            }
            else {
                Ln.d(exception);
            }
        }
    }
}
