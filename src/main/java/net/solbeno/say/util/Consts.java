/*
 * Names one preferences file and one key string used across the app.
 */
package net.solbeno.say.util;

/**
 * Constants for the app.
 */
public class Consts {

    public static final String UPPSALA_PREFERENCES = "uppsala_preferences";
    public static final String UPPSALA_PREF_KEY_SAVED_USED_RESOLVE_INFO = "UPPSALA_PREF_KEY_SAVED_USED_RESOLVE_INFO";
}
