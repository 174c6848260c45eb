/*
 * Builds API request URLs either by joining a base URL and a path, or by taking a stub from a
 * content type or from the config. Stubs can hold "{key}" placeholders that a map fills in. Global
 * and social connect stubs without "://" are placed under baseUrl + "/api/content/", while content
 * stubs are used as returned. The raw string is kept so toString returns it unchanged.
 * getSignatureUrlPart gives the relative URL with its sig parameter removed.
 */
package net.solbeno.say.api;

import com.google.api.client.http.GenericUrl;

import java.util.LinkedHashMap;
import java.util.Map;

import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.response.ConfigApiResponse;

public class ApiUrl extends GenericUrl implements SolbenoUrl {

    public static final String MODE_SET = "set";
    public static final String MODE_EDIT = "edit";
    public static final String MODE_FORGOT = "forgot";

    /**
     * A replacement key "mode" therefore fills the placeholder "{mode}".
     */
    protected static final char REPLACEMENT_KEY_PREFIX = '{';
    protected static final char REPLACEMENT_KEY_SUFFIX = '}';
    /**
     * toString returns this exact string instead of GenericUrl's rebuilt form.
     */
    private String mUrl;

    public ApiUrl(String baseUrl, String path) {
        // The parts are joined with nothing between them, so any slash must already be in baseUrl
        // or path.
        super(baseUrl + path);
        mUrl = baseUrl + path;
    }

    public ApiUrl(String url) {
        super(url);
        mUrl = url;
    }

    public String getSignatureUrlPart() {
        // Removes the first "sig=" value together with any '&' before it, up to the next '&'. For
        // example "/a?x=1&sig=ab&y=2" becomes "/a?x=1&y=2".
        String urlWithoutSignature = buildRelativeUrl().replaceFirst("&*sig=[^&]*", "");

        // The result always holds a '?', e.g. "/a" becomes "/a?".
        if (!urlWithoutSignature.contains("?")) {
            return urlWithoutSignature + "?";
        }
        return urlWithoutSignature;
    }

    /**
     * Takes the path first and the base URL second, the reverse of the two-argument constructor.
     */
    public static ApiUrl fromPath(String path, String baseUrl) {
        return new ApiUrl(baseUrl, path);
    }


    public static ApiUrl fromContentStub(TypeDefinition contentType, ContentStub contentStub) {
        return fromContentStub(contentType, contentStub, null);
    }

    public static ApiUrl fromContentStub(TypeDefinition contentType, ContentStub contentStub, Map<String, String> replacements) {
        // The content type's stub is used as the whole URL, with no base URL added.
        String url = contentType.getApiStub(contentStub);
        if (replacements != null) {
            for(Map.Entry<String, String> entry : replacements.entrySet()) {
                // String.replace swaps every "{key}" occurrence, e.g. key "id" with value "42".
                // Placeholders that have no map entry stay in the URL.
                String key = (REPLACEMENT_KEY_PREFIX + entry.getKey() + REPLACEMENT_KEY_SUFFIX);
                url = url.replace(key, entry.getValue());
            }
        }
        return new ApiUrl(url);
    }

    public static ApiUrl fromContentStubName(TypeDefinition contentType, String contentStub) {
        return new ApiUrl(contentType.getApiStub(contentStub));
    }

    public static ApiUrl fromGlobalStub(String baseUrl, ConfigApiResponse config, GlobalStub stub) {
        String path = config.getApiStub(stub);
        return createStubUrl(baseUrl, path);
    }

    protected static boolean isFullUrl(String url) {
        // Fast and loose
        return url.contains("://");
    }

    protected static ApiUrl createStubUrl(String baseUrl, String path) {
        if(!isFullUrl(path)) {
            path = baseUrl + "/api/content/" + path;
        }
        return new ApiUrl(path);
    }

    public static ApiUrl fromSocialConnectStub(String baseUrl, ConfigApiResponse configApiResponse, SocialConnectStub stub) {
        String path = configApiResponse.getSocialConnectStub(stub);
        return createStubUrl(baseUrl, path);
    }

    public static ApiUrl fromSocialConnectStub(String baseUrl, ConfigApiResponse config, SocialConnectStub stub,  Map<String, String> replacements) {
        String path= config.getSocialConnectStub(stub);
        if(replacements != null) {
            for (Map.Entry<String, String> entry : replacements.entrySet()) {
                String key = (REPLACEMENT_KEY_PREFIX + entry.getKey() + REPLACEMENT_KEY_SUFFIX);
                // Placeholders are filled before the full-URL check, so the check sees the
                // substituted path.
                path = path.replace(key, entry.getValue());
            }
        }
        return createStubUrl(baseUrl, path);
    }


    /**
     * The mode fills the "{mode}" placeholder, e.g. MODE_SET, MODE_EDIT or MODE_FORGOT.
     */
    public static ApiUrl getSocialConnectApiUrl(String apiBaseUrl, ConfigApiResponse configApiResponse, String mode, SocialConnectStub stub) {
        // The map holds a single entry, so only "{mode}" is replaced.
        Map<String, String> replacements = new LinkedHashMap<>();
        replacements.put("mode", mode);
        return ApiUrl.fromSocialConnectStub(apiBaseUrl, configApiResponse, stub, replacements);
    }
    @Override
    public String toString() {
        return mUrl;
    }
}
