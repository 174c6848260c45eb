/*
 * Parses a url field from JSON and returns it as an Android Uri.
 */
package net.solbeno.say.api.response;

import android.net.Uri;

import com.google.api.client.util.Key;

public class AppReferrerApiResponse extends BaseJsonApiResponse {

    @Key("url")
    String url;

    public Uri getUri() {
        return Uri.parse(url);
    }
}
