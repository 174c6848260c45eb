/*
 * Builds item sources from dependencies supplied once at construction. getItemDataSource chooses
 * between a local-database source and a remote browse source based on the browse arguments, and
 * getIconDataSource wraps one icon pack item. Each call returns a new source, so the caller owns
 * its listener and fetch lifecycle.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import java.util.concurrent.ExecutorService;

import net.solbeno.say.api.ApiRequestFactory;
import net.solbeno.say.api.BrowseArguments;
import net.solbeno.say.api.SolbenoApiDatabaseHelper;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.util.SolbenoApiStateHelper;

public class DataSourceFactory {

    private final ApiRequestFactory mApiRequestFactory;
    private final SolbenoApiDatabaseHelper mSolbenoDatabaseHelper;
    private final SolbenoApiStateHelper mAppStateHelper;
    private final ExecutorService mExecutorService;
    private final Handler mDefaultHandler;
    /**
     * Passed only to the remote browse source, where BaseApiItemDataSource uses it to throw when
     * the last page's item count disagrees with the received items.
     */
    private final boolean mIsDebug;

    public DataSourceFactory(final ApiRequestFactory apiRequestFactory,
                             final SolbenoApiDatabaseHelper solbenoDatabaseHelper,
                             final SolbenoApiStateHelper appStateHelper,
                             final ExecutorService executorService,
                             final Handler defaultHandler,
                             final boolean isDebug) {
        mApiRequestFactory = apiRequestFactory;
        mExecutorService = executorService;
        mSolbenoDatabaseHelper = solbenoDatabaseHelper;
        mAppStateHelper = appStateHelper;
        mDefaultHandler = defaultHandler;
        mIsDebug = isDebug;

    }

    /**
     * A non-zero list id selects DatabaseItemDataSource, which takes only content type, sorting
     * and list id. Category, section and query string are used only by BrowseApiItemDataSource.
     */
    public DataSource<Item> getItemDataSource(final BrowseArguments args) {
        // If a list id is given then browse SolbenoDatabase else browse Solbeno service...
        return args.getListId() != 0 ? new DatabaseItemDataSource(
                mSolbenoDatabaseHelper, mExecutorService, mDefaultHandler,
                        args.getContentType(), args.getSorting(), args.getListId())
                : new BrowseApiItemDataSource(
                mApiRequestFactory, mAppStateHelper, mDefaultHandler, args.getContentType(),
                        args.getSorting(), args.getCategory(), args.getSection(),
                        args.getQueryString(), mIsDebug);
    }

    public DataSource<Item> getIconDataSource(final Item iconPackItem) {
        return new IconDataSource(mDefaultHandler, mApiRequestFactory, iconPackItem);
    }

}
