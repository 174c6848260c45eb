/*
 * Holds size and pattern limits read from JSON through the Google HTTP client's @Key mapping,
 * where some JSON names differ from the field names, and checks titles, tags, tag counts and list
 * sizes against them.
 */
package net.solbeno.say.api.config.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

import net.solbeno.say.api.content.json.Item;

public class TypeValidationLimits implements Serializable {

    @Key("tagsMinItem")
    public int tagsMinItem;

    @Key("tagsMaxItem")
    public int tagsMaxItem;

    @Key("tagsMinLen")
    public int tagsMinLength;

    @Key("tagsMaxLen")
    public int tagsMaxLength;

    @Key("tagsValidRegex")
    public String tagsValidRegex;

    @Key("titleMinLen")
    public int titleMinLength;

    @Key("titleMaxLen")
    public int titleMaxLength;

    @Key("titleValidRegex")
    public String titleValidRegex;

    @Key("listsMaxItems")
    public int listMaxItems;

    @Key("listsPublicMinItems")
    public int listPublicMinItems;

    /**
     * Null fails; otherwise String.matches needs the whole title, not just part of it, to match
     * titleValidRegex.
     */
    public boolean validateTitle(final String title) {
        if (title == null) {
            return false;
        }
        return title.matches(titleValidRegex);
    }

    public boolean validatePublicMinListItems(final Item list) {
        return (list.getItemCount() >= listPublicMinItems);
    }

    /**
     * Strict bound: with listMaxItems 50, a list of 49 items passes and one of 50 fails.
     */
    public boolean validateMaxListItems(final Item list) {
        return (list.getItemCount() < listMaxItems);
    }

    public boolean validateTags(final String tags) {
        if (tags == null) {
            return false;
        }
        return tags.matches(tagsValidRegex);
    }

    /**
     * Both bounds are inclusive: with min 1 and max 5, counts 1 through 5 pass, while 0 and 6
     * fail.
     */
    public boolean validateTagsCount(final int tagsCount) {
        return tagsMinItem <= tagsCount && tagsCount <= tagsMaxItem;
    }
}
