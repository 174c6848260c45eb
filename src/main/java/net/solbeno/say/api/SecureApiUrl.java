/*
 * Builds a request URL by joining a base URL from the service info, a version prefix and a path,
 * and gives the relative form, without its signature parameter, as the part used for signing.
 */
package net.solbeno.say.api;

import com.google.api.client.http.GenericUrl;

import net.solbeno.say.api.util.SolbenoApiInfo;

@SuppressWarnings("javadoc")
public class SecureApiUrl extends GenericUrl implements SolbenoUrl {

    private SolbenoApiInfo mSolbenoApiInfo;
    protected final String apiPrefix;
    protected final String path;

    public SecureApiUrl(final SolbenoApiInfo serviceInfo, final String apiVersion, final String path) {
        super(buildSecureApiUrl(serviceInfo, apiVersion, path));
        this.mSolbenoApiInfo = serviceInfo;
        this.apiPrefix = apiVersion;
        this.path = path;
    }

    public static String buildSecureApiUrl(SolbenoApiInfo solbenoApiInfo, String apiVersion,
            String path) {
        // Plain concatenation with no separator added, so each piece must carry its own slashes.
        return solbenoApiInfo.getApiBaseUrl() + apiVersion + path;
    }

    @Override
    public String getSignatureUrlPart() {
        // Drops the first "sig=" pair and any ampersands before it: "/v1/a?x=1&sig=abc&y=2"
        // becomes "/v1/a?x=1&y=2", and "/v1/a" becomes "/v1/a?" once a "?" is appended below.
        String url = buildRelativeUrl().replaceFirst("&*sig=[^&]*", "");
        if (!url.contains("?")) {
            url += "?";
        }
        return url;
    }

}
