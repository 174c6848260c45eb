/*
 * Maps each content endpoint stub to its path text, returned by toString. A static lookup built
 * once at class load turns that text back into the constant.
 */
package net.solbeno.say.api.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

@SuppressWarnings("javadoc")
public enum ContentStub {
    FEATURED("featured"), POPULAR("popular"), RECENT("recent"), CATEGORY("category"), CATEGORY_SORTED(
            "category_sorted"), SEARCH("search"), DOWNLOAD("download"), APPREFERRER("appreferrer"), ITEM(
            "item"), ITEM_LOOKUP("itemlookup"), LIST("list_items"), MY_LISTS("my_lists"), PUBLIC_LISTS(
            "public"), FOLLOWING("following"), NEWEST("newest"), BROWSE("browse");

    private String value;

    private ContentStub(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }

    private static final HashMap<String, ContentStub> lookup = new HashMap<String, ContentStub>();
    static {
        Set<ContentStub> set = EnumSet.allOf(ContentStub.class);
        for (ContentStub stub : set)
            lookup.put(stub.toString(), stub);
    }

    /**
     * Keys are case-sensitive: get("list_items") gives LIST, while get("LIST") or an unknown
     * string gives null.
     */
    public static ContentStub get(String stub) {
        return lookup.get(stub);
    }
}
