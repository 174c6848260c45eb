/*
 * Carries a search query and an optional local list id (downloads or favorites), and saves them to
 * and restores them from a Bundle; BrowseArguments extends it with browse filters.
 */
package net.solbeno.say.api;

import android.os.Bundle;

import net.solbeno.say.api.util.SolbenoApiInfo;

public class SearchArguments {

    /**
     * A query that starts with this prefix counts as a user search in isUserSearch, for example
     * "by:someone".
     */
    public static final String PREFIX_USER_SEARCH = "by:";

    public static final String QUERY = "query";
    public static final String MY_FAVORITES = "my_favorites";
    public static final String MY_DOWNLOADS = "my_downloads";

    // list ids: 0 = none, 1 = my downloads, 2 = my favorites
    private final String mQueryString;
    private final int mListId;

    public SearchArguments(String queryString) {
        this(queryString, 0);
    }

    public SearchArguments(int listType) {
        this(null, listType);
    }

    protected SearchArguments(String queryString, int listType) {
        mListId = listType;
        mQueryString = queryString;
    }

    /**
     * A null bundle is rejected. The list id is recovered from whichever marker key is present,
     * with downloads winning if both are. Any id other than the downloads and favorites ids
     * therefore reads back as 0.
     */
    public SearchArguments(Bundle bundle) {
        if (bundle == null) {
            throw new IllegalArgumentException("Getting Arguments from null Bundle");
        } else {
            mQueryString = bundle.getString(QUERY);
            if (bundle.containsKey(MY_DOWNLOADS)) {
                mListId = SolbenoApiInfo.LIST_ID_MY_DOWNLOADS;
            } else if (bundle.containsKey(MY_FAVORITES)) {
                mListId = SolbenoApiInfo.LIST_ID_FAVORITES;
            } else {
                mListId = 0;
            }
        }
    }

    public Bundle makeBundle() {
        Bundle bundle = new Bundle();
        if (mQueryString != null) {
            bundle.putString(QUERY, mQueryString);
        }
        if (mListId == SolbenoApiInfo.LIST_ID_MY_DOWNLOADS) {
            // Only the presence of the key matters, so an empty string serves as the marker value.
            bundle.putSerializable(MY_DOWNLOADS, "");
        }
        if (mListId == SolbenoApiInfo.LIST_ID_FAVORITES) {
            bundle.putSerializable(MY_FAVORITES, "");
        }
        return bundle;
    }

    public String getQueryString() {
        return mQueryString;
    }

    public int getListId() {
        return mListId;
    }

    public boolean isMyDownloads() {
        return mListId == SolbenoApiInfo.LIST_ID_MY_DOWNLOADS;
    }

    public boolean isMyFavorites() {
        return mListId == SolbenoApiInfo.LIST_ID_FAVORITES;
    }

    public boolean isLocalList() {
        return isMyDownloads() || isMyFavorites();
    }

    public boolean isUserSearch() {
        return mQueryString != null && mQueryString.startsWith(PREFIX_USER_SEARCH);
    }

    /**
     * Passes when there is a query or the list is downloads or favorites; a non-null empty query
     * still passes here.
     */
    public void validate() throws IllegalArgumentException {
        if (getQueryString() == null && !isLocalList()) {
            throw new IllegalStateException("The query phrase cannot be an empty string");
        }
    }
}
