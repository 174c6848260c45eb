/*
 * Groups suggested package names and intents parsed from JSON with a featured flag; the flag is a
 * primitive, so a missing key reads as false.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;
import java.util.List;

public class Suggestions implements Serializable {

    @Key("packages")
    protected List<String> packages;

    @Key("intents")
    protected List<SuggestionIntent> intents;

    @Key("featured")
    protected boolean isFeatured;

    public boolean isFeatured() { return isFeatured; }

    public List<String> getPackages() {
        return packages;
    }

    public List<SuggestionIntent> getIntents() {
        return intents;
    }
}
