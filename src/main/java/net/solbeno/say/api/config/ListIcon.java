/*
 * Pairs each list kind key with an icon name, and finds the constant by key through a static map
 * built at class load.
 */
package net.solbeno.say.api.config;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Set;

public enum ListIcon {

    RT_LIST("rt_list", "ic_ringtone"), NS_LIST("ns_list", "ic_notification_sound"), EMPTY_LIST(
            "empty_list", "ic_list");

    private String value;
    private String icon;

    private ListIcon(String value, String icon) {
        this.value = value;
        this.icon = icon;
    }

    private static final HashMap<String, ListIcon> lookup = new HashMap<String, ListIcon>();
    static {
        Set<ListIcon> set = EnumSet.allOf(ListIcon.class);
        for (ListIcon icon : set)
            lookup.put(icon.value, icon);
    }

    /**
     * Exact-match lookup: get("rt_list") gives RT_LIST, whose icon is "ic_ringtone"; an unknown
     * key gives null.
     */
    public static ListIcon get(String icon) {
        return lookup.get(icon);
    }

    public String getIcon() {
        return this.icon;
    }

}
