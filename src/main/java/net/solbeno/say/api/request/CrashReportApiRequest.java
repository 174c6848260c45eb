/*
 * Builds a crash or error report request sent to the fixed path "/api/content/v1/crashreport"
 * under the configured API base URL. The body comes from the caller's content builder, and the
 * reply is read with the empty-response parser. After the base constructor stores the URL and
 * body, the constructor adds device, app, memory, severity and thread details as query parameters
 * on the inherited url.
 */
package net.solbeno.say.api.request;

import android.app.Activity;
import android.app.ActivityManager;
import android.os.Build;
import android.os.Handler;

import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.util.ObjectParser;

import java.util.concurrent.ExecutorService;

import net.solbeno.log.OsClass;
import net.solbeno.say.api.ApiUrl;
import net.solbeno.say.api.BackOffSettings;
import net.solbeno.say.api.response.EmptyResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

public class CrashReportApiRequest extends BaseApiRequest<EmptyResponse> {


    /**
     * Severity of the report; toString returns the lower-case string given to each constant, so
     * ERROR prints as "error" and CRASH as "crash".
     */
    public enum Severity {
        ERROR("error"),
        CRASH("crash");

        private String value;

        Severity(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }

    public CrashReportApiRequest(Activity context,
                                 HttpRequestFactory httpRequestFactory,
                                 ExecutorService executorService,
                                 Handler callbackHandler,
                                 BackOffSettings backOffSettings,
                                 ActivityManager activityManager,
                                 Severity severity,
                                 Thread thread,
                                 Throwable throwable,
                                 SolbenoApiInfo apiInfo,
                                 SolbenoApiHttpContentBuilder httpContentBuilder) {

        super(context,
                httpRequestFactory,
                executorService,
                callbackHandler,
                backOffSettings,
                ApiUrl.fromPath(
                        "/api/content/v1/crashreport",
                        apiInfo.getApiBaseUrl()),
                httpContentBuilder.build(),
                apiInfo);

        // These parameters go on the inherited url, which exists only after super(...) has run;
        // mSolbenoApiInfo is read here rather than the apiInfo argument.
        url.set("os", OsClass.ANDROID);
        url.set("pkg", mSolbenoApiInfo.getPackageName());
        url.set("osver", Build.VERSION.RELEASE);
        url.set("version", mSolbenoApiInfo.getVersionName());
        url.set("model", Build.MODEL);
        url.set("fingerprint", Build.FINGERPRINT);
        url.set("zid", mSolbenoApiInfo.getZid());

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();


        // getMemoryInfo fills the MemoryInfo passed in, so the fields read below hold real values
        // only after this call.
        activityManager.getMemoryInfo(memoryInfo);

        url.set("available_memory", memoryInfo.availMem);
        url.set("available_memory_threshold", memoryInfo.threshold);
        // The boolean is sent as a number: true becomes 1 and false becomes 0.
        url.set("low_memory", memoryInfo.lowMemory ? 1 : 0);
        // MemoryInfo.totalMem exists only from API level 16 (Jelly Bean), so older devices send no
        // total_memory parameter at all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            url.set("total_memory", memoryInfo.totalMem);
        }


        url.set("severity", severity);
        url.set("thread_name", thread.getName());
    }

    @Override
    protected ObjectParser buildParser() {
        return new EmptyResponse.Parser();
    }
}
