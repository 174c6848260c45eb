/*
 * Holds the action, MIME type, scheme and category strings of one suggested intent, parsed from
 * JSON through @Key; there are no setters, and absent keys leave fields null.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class SuggestionIntent implements Serializable {

    @Key("action")
    protected String action;

    @Key("mimeType")
    protected String mimeType;

    @Key("scheme")
    protected String scheme;

    @Key("categories")
    protected List<String> categories;

    public String getAction() {
        return action;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getScheme() {
        return scheme;
    }

    public List<String> getCategories() {
        return categories;
    }
}
