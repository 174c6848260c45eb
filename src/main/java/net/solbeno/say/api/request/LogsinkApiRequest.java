/*
 * Uploads a batch of log payloads, serialized with Thrift, as an octet-stream body to
 * "/api/content/v1/log" with a fixed query parameter "e" set to "r". The reply is parsed as a
 * log-sink JSON response. Serialization happens during construction, because buildPostContent, and
 * through it encode, runs inside the super(...) arguments.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.os.Handler;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpRequestFactory;

import java.util.concurrent.ExecutorService;

import net.solbeno.log.PayloadList;
import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.LogsinkApiResponse;
import net.solbeno.say.api.util.SolbenoApiInfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

public class LogsinkApiRequest extends BaseJsonApiRequest<LogsinkApiResponse> {

    public static final String CONTENT_TYPE = "application/octet-stream";

    public LogsinkApiRequest(Activity context,
                             HttpRequestFactory httpRequestFactory,
                             ExecutorService executorService,
                             Handler callbackHandler,
                             BackOffSettings backOffSettings,
                             PayloadList payloadList,
                             SolbenoApiInfo solbenoApiInfo) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromPath("/api/content/v1/log", solbenoApiInfo.getApiBaseUrl()),
                buildPostContent(payloadList),
                solbenoApiInfo);
        url.put("e", "r");
    }

    /**
     * Serializes the whole payload list into one byte array in memory; being static, it can run in
     * the super(...) argument list.
     */
    public static HttpContent buildPostContent(PayloadList payloadList) {
        return new ByteArrayContent(CONTENT_TYPE, encode(payloadList));
    }

    /**
     * Uses TSerializer's default protocol. A TException is rethrown, unchecked, as the cause.
     */
    static byte[] encode(TBase object) {
        try {
            return new TSerializer().serialize(object);
        } catch (TException e) {
            // Because encode runs while the super arguments are built, a serialization failure
            // surfaces as this exception thrown out of the constructor.
            throw new IllegalArgumentException(e);
        }
    }

}
