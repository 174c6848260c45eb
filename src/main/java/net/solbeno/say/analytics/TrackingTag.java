/*
 * Fixed set of analytics labels. Each constant carries the string that getName returns, and that
 * string often differs from the constant's name. Renaming a constant therefore keeps its string,
 * while editing a string changes what callers get back.
 */
package net.solbeno.say.analytics;

public enum TrackingTag {
    APPLICATION("application"),
    MY_DOWNLOADS("my_downloads"),
    MY_FAVORITES("my_favorites"),
    LISTS("lists"),
    SETTINGS("settings"),
    SIDEBAR("sidebar"),
    ADVERTISEMENT("advertisement"),
    BROWSE("browse"),
    PREVIEW("preview"),
    VIEW("view"),
    PLAY("play"),
    LIST("list"),
    SET("set"),
    CLICK("click"),
    CLOSE("close"),
    WIDGET("widget"),
    /**
     * The string says "switcher" although the constant says "widget", and GAME_WIDGET below
     * likewise maps to "game_launcher".
     */
    SMALL_WALLPAPER_WIDGET("small_wallpaper_switcher"),
    WALLPAPER_WIDGET("wallpaper_switcher"),
    GAME_WIDGET("game_launcher"),
    DOWNLOAD("download"),
    VIRTUAL("virtual"),
    SORT("sort"),
    /**
     * This is the only string in mixed case rather than lowercase with underscores.
     */
    DATABASE_MIGRATION("DatabaseMigration"),
    SHARE_AS("share_as"),
    CREATE("create"),
    ADD("add"),
    REMOVE("remove"),
    EDIT("edit"),
    DELETE("delete"),
    /**
     * This string has no underscore, unlike MY_DOWNLOADS and MY_FAVORITES.
     */
    MY_LISTS("mylists"),
    PUBLIC("public"),
    FOLLOWING("following"),
    CONFIRM("confirm"),
    MAKE("make"),
    CANCEL("cancel"),
    PRIVATE("private"),
    FOLLOW("follow"),
    UNFOLLOW("unfollow"),
    ERROR("error"),
    LOGIN("login"),
    EMAIL("email"),
    FACEBOOK("facebook"),
    SELECTED("selected"),
    /**
     * Dots separate parts of this string, unlike the others.
     */
    DO_NOT_SHOW("dont.show.publish_warning"),
    INFO("info"),
    FULL_SCREEN("full_screen"),
    FIRST("first"),
    SNACK_BAR("snackbar"),
    UNDO("undo"),
    NAVIGATE("navigate"),
    LIST_CREATION("list_creation"),
    CONTENT_ADDED("content_added"),
    ACCOUNT_PAGE("account_page"),
    ACCOUNT_DELETE("account_delete"),
    ACCOUNT_LOGOUT("account_logout"),
    ACCOUNT_SIGN_IN("account_sign_in"),
    ACCOUNT_SIGN_UP("account_sign_up"),
    /**
     * The string uses "recovery" while the constant uses "RECOVER".
     */
    ACCOUNT_RECOVER_PASSWORD("account_recovery_password"),
    ADD_TO_LIST("add_to_list"),
    CREATE_LIST("create_list"),
    VOTE("vote"),
    STATE("state"),
    /**
     * The state constants map to verb phrases, for example STATE_PRIVATE gives "make_private".
     */
    STATE_PUBLIC("make_public"),
    STATE_PRIVATE("make_private"),
    RENAME("rename"),
    CHANGE("change"),
    ICON("icon"),
    ICON_PACKS("icon_packs"),
    SHARING("sharing"),
    SHARE_CLICK("share_click"),
    ATTACH_CLICK("attach_click");

    private String name;

    TrackingTag(String actionName) {
        name = actionName;
    }

    /**
     * Returns the label string given to the constructor, not name(), which would give the
     * constant's name.
     */
    public String getName() { return  name; }
}
