/*
 * Collects the string values used as Android intent actions and extra keys, so the code that sends
 * these intents and the code that receives them compare against the same constants. Each action is
 * a fully written string, and matching is done on that value rather than on the constant's name.
 */
package net.solbeno.say.api.config;

public class SolbenoIntent {
	/**
	 * Every action string below starts with this package prefix, but each is written out in full
	 * rather than built from this constant.
	 */
	public static final String PACKAGE_NAME = "net.solbeno.android";

	public static final String ACTION_START_APP = "net.solbeno.android.ACTION_START_APP";

	public static final String ACTION_START_GAME = "net.solbeno.android.ACTION_START_GAME";

	public static final String ACTION_UPDATE_WP = "net.solbeno.android.ACTION_UPDATE_WP";

	public static final String ACTION_UPDATE_WIDGET = "net.solbeno.android.ACTION_UPDATE_WIDGET";

	/**
	 * Dispatched when the connection banner should be displayed.
	 */
	public static final String ACTION_SHOW_CONNECTION_ERROR_BANNER = "net.solbeno.android.ACTION_SHOW_CONNECTION_ERROR_BANNER";

	/**
	 * Dispatched when the connection banner should be removed.
	 */
	public static final String ACTION_DISMISS_CONNECTION_ERROR_BANNER = "net.solbeno.android.ACTION_DISMISS_CONNECTION_BANNER";
	
	/**
	 * Its value follows the constant name exactly, unlike the banner dismiss action above.
	 */
	public static final String ACTION_BACKOFF_CONNECTION_MESSAGE = "net.solbeno.android.ACTION_BACKOFF_CONNECTION_MESSAGE";

	public static final String ACTION_MESSAGE_RECEIVED = "net.solbeno.android.ACTION_MESSAGE_RECEIVED";
	
	/**
	 * Extra keys under which a title and a message can be put on an intent that carries one of
	 * these actions.
	 */
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	
	public static final String ACTION_LOGGED_IN = "net.solbeno.android.ACTION_LOGGED_IN";
	public static final String ACTION_LOGGED_OUT = "net.solbeno.android.ACTION_LOGGED_OUT";
	public static final String ACTION_UPDATE_MY_FAVORITES = "net.solbeno.android.ACTION_UPDATE_MY_FAVORITES";
	public static final String ACTION_UPDATE_MY_DOWNLOADS = "net.solbeno.android.ACTION_UPDATE_MY_DOWNLOADS";

	/**
	 * These two actions move a widget back or forward by one page.
	 */
	public static final String ACTION_NAV_WIDGET_PREVIOUS_PAGE = "net.solbeno.android.ACTION_NAV_WIDGET_PREVIOUS_PAGE";
	public static final String ACTION_NAV_WIDGET_NEXT_PAGE = "net.solbeno.android.ACTION_NAV_WIDGET_NEXT_PAGE";
	
	public static final String ACTION_LIST_STATE_CHANGED = "net.solbeno.android.ACTION_LIST_STATE_CHANGED";
	public static final String ACTION_LIST_INFO_CHANGED = "net.solbeno.android.ACTION_LIST_INFO_CHANGED";
	public static final String ACTION_LIST_SYNC = "net.solbeno.android.ACTION_LIST_SYNC";

	public static final String ACTION_LIST_SYNC_FOLLOWING = "net.solbeno.android.ACTION_LIST_SYNC_FOLLOWING";
	
	public static final String ACTION_ITEM_LOADING_REQUEST_FAILED = "net.solbeno.android.ACTION_ITEM_LOADING_REQUEST_FAILED";
	public static final String ACTION_ICON_PACKS_ITEM_LOADING_REQUEST_FAILED = "net.solbeno.android.ACTION_ICON_PACKS_ITEM_LOADING_REQUEST_FAILED";
	
	/**
	 * Its value leaves out the ACTION_ part of the constant name, so receivers must compare
	 * against this constant and not against a string built from the name.
	 */
	public static final String ACTION_SETTINGS_CHANGED = "net.solbeno.android.SETTINGS_CHANGED";
	
	public static final String ACTION_SHORTCUT_CREATED = "net.solbeno.android.ACTION_SHORTCUT_CREATED";
	
	public static final String ACTION_APP_INSTALLED = "net.solbeno.android.ACTION_APP_INSTALLED";
}
