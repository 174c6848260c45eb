/*
 * Builds each API request object, handing every one the same HTTP request factory, executor and
 * callback Handler along with the SolbenoApiInfo, and a BackOffSettings level picked per request
 * type. The one-argument constructor wires the defaults: an Android-compatible HTTP transport, a
 * fixed pool of five named threads and a Handler on the main looper; the long constructor takes
 * these from the caller. Most factory methods first compute an ApiUrl from a content, global or
 * social-connect stub, filling placeholders from a LinkedHashMap. They then construct the request
 * with the current activity as its context.
 */
package net.solbeno.say.api;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpRequestFactory;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.solbeno.log.PayloadList;
import net.solbeno.say.api.config.ContentStub;
import net.solbeno.say.api.config.GlobalStub;
import net.solbeno.say.api.config.SocialConnectStub;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.config.json.TypeDefinition;
import net.solbeno.say.api.config.util.Category;
import net.solbeno.say.api.config.util.Sorting;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.AccountInfoApiRequest;
import net.solbeno.say.api.request.AppReferrerApiRequest;
import net.solbeno.say.api.request.AppSyncApiRequest;
import net.solbeno.say.api.request.BrowseApiRequest;
import net.solbeno.say.api.request.ConfigApiRequest;
import net.solbeno.say.api.request.CountsApiRequest;
import net.solbeno.say.api.request.CrashReportApiRequest;
import net.solbeno.say.api.request.CreatePasswordApiRequest;
import net.solbeno.say.api.request.DatabaseUpgradeApiRequest;
import net.solbeno.say.api.request.DeleteAccountApiRequest;
import net.solbeno.say.api.request.DownloadApiRequest;
import net.solbeno.say.api.request.FeedbackApiRequest;
import net.solbeno.say.api.request.IconPackApiRequest;
import net.solbeno.say.api.request.ItemApiRequest;
import net.solbeno.say.api.request.ListItemsApiRequest;
import net.solbeno.say.api.request.LogsinkApiRequest;
import net.solbeno.say.api.request.RateItemApiRequest;
import net.solbeno.say.api.request.RecoverPasswordApiRequest;
import net.solbeno.say.api.request.RegisterUserAccountApiRequest;
import net.solbeno.say.api.request.SearchSuggestionApiRequest;
import net.solbeno.say.api.request.SecureApiRequest;
import net.solbeno.say.api.request.SyncListCollectionApiRequest;
import net.solbeno.say.api.request.UpdateEmailApiRequest;
import net.solbeno.say.api.request.UpdatePasswordApiRequest;
import net.solbeno.say.api.request.ZwizzArmyKnifeRequest;
import net.solbeno.say.api.util.CustomPoolNameThreadFactory;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;
import net.solbeno.say.api.util.SolbenoApiInfo;

/**
 * Requires:
 * - Context
 * - SolbenoApiInfo
 * - HttpRequestFactory
 * - ExecutorService
 * - Handler
 */
public class DefaultApiRequestFactory implements ApiRequestFactory {

    private final Context mContext;

    /**
     * Shared by every request built here; the default is a fixed pool of DEFAULT_THREAD_POOL_SIZE
     * threads, so at most five tasks run on it at once.
     */
    protected final ExecutorService requestExecutor;
    protected final HttpRequestFactory requestFactory;
    /**
     * Passed to each request as its callback Handler; the default constructor binds it to the main
     * looper.
     */
    protected final Handler requestCallbackHandler;

    private final SolbenoApiInfo mSolbenoApiInfo;

    /**
     * Size of the default request pool; it applies only when the one-argument constructor is used.
     */
    public static final int DEFAULT_THREAD_POOL_SIZE = 5;

    public DefaultApiRequestFactory(SolbenoApiInfo solbenoApiInfo) {
        // Takes the context from the SolbenoApiInfo and builds a new transport, thread pool and
        // main-looper Handler for each factory instance.
        this(solbenoApiInfo.getContext(),
                solbenoApiInfo,
                AndroidHttp.newCompatibleTransport().createRequestFactory(),
                Executors.newFixedThreadPool(DEFAULT_THREAD_POOL_SIZE,
                                             new CustomPoolNameThreadFactory("api-request")),
                new Handler(Looper.getMainLooper()));
    }

    /**
     * Lets callers supply their own transport, executor and Handler; the factory keeps these
     * references and shares them with every request it builds.
     */
    public DefaultApiRequestFactory(Context context, SolbenoApiInfo solbenoApiInfo,
                                    HttpRequestFactory requestFactory,
                                    ExecutorService requestExecutor,
                                    Handler requestCallbackHandler) {
        this.mContext = context;
        this.mSolbenoApiInfo = solbenoApiInfo;

        this.requestFactory = requestFactory;
        this.requestExecutor = requestExecutor;
        this.requestCallbackHandler = requestCallbackHandler;
    }

    @Override
    public ConfigApiRequest newConfigApiRequest(BackOffSettings backOffSettings,
                                                SolbenoApiHttpContentBuilder httpContentBuilder) {
        // Unlike most requests, this one receives the stored context rather than the current
        // activity, and the caller chooses its back-off level.
        return new ConfigApiRequest(mContext, requestFactory, requestExecutor, requestCallbackHandler, backOffSettings, mSolbenoApiInfo, httpContentBuilder);
    }

    /**
     * Chooses the content stub by precedence: a category wins over a section, a section over a
     * query, and with none of them the featured stub is used. Sorting is used only together with a
     * category and is ignored otherwise. The query phrase and category are still passed to the
     * request, whichever stub is chosen.
     */
    @Override
    public BrowseApiRequest newBrowseApiRequest(TypeDefinition contentType, Section section, String queryPhrase, Category category, Sorting sorting) {

        final ContentStub contentStub;
        final Map<String, String> replacements;
        if (category != null) {
            if (sorting == null) {

                // category, without sort
                contentStub = ContentStub.CATEGORY;
                replacements = null;
            } else {

                // category with sort
                contentStub = ContentStub.CATEGORY_SORTED;
                // A non-null map marks the sorted-category case for the URL step below; insertion
                // order keeps sort ahead of category.
                replacements = new LinkedHashMap<String, String>();
            }
        } else if (section != null) { // must be handled after category

            // If this yields null, the URL step below falls back to the raw stub name.
            contentStub = ContentStub.get(section.stub);
            replacements = null;
        } else if (queryPhrase != null) {
            contentStub = ContentStub.SEARCH;

            replacements = null;
        } else {

            // the default
            contentStub = ContentStub.FEATURED;
            replacements = null;
        }

        final ApiUrl apiUrl;
        if (replacements != null) {
            // Example: a category with id 12 and a sorting whose replacement is r give the map
            // sort=r, category=12. Sorting and category are both non-null here because the map
            // exists only in that branch.
            replacements.put("sort", sorting.replacement);
            replacements.put("category", Integer.toString(category.id));
            apiUrl = ApiUrl.fromContentStub(contentType, contentStub, replacements);
        } else if (contentStub == null && section != null && section.stub != null) {
            apiUrl = ApiUrl.fromContentStubName(contentType, section.stub);
        } else {
            // Covers a category without sorting, known sections, search and featured.
            apiUrl = ApiUrl.fromContentStub(contentType, contentStub);
        }

        // Uses MEDIUM_RETRIES and passes the config and the family-filter flag as they stand when
        // the request is built.
        return new BrowseApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                                    requestFactory, requestExecutor, requestCallbackHandler,
                                    BackOffSettings.MEDIUM_RETRIES, apiUrl,
                                    mSolbenoApiInfo, mSolbenoApiInfo.getConfig(), contentType, queryPhrase,
                                    category, mSolbenoApiInfo.hasFamilyFilter());
    }


    @Override
    public DownloadApiRequest newDownloadApiRequest(Item item, boolean isPreview) {

        // The item and preview flag go straight to the request; no URL is computed here.
        return new DownloadApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor,
                                      requestCallbackHandler, BackOffSettings.MEDIUM_RETRIES, item,
                                      mSolbenoApiInfo, isPreview);
    }

    @Override
    public AppReferrerApiRequest newAppReferrerApiRequest(String packageName, TypeDefinition contentType) {

        // The argument after the content type is always null from this factory.
        return new AppReferrerApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.MEDIUM_RETRIES,
                packageName, contentType, null, mSolbenoApiInfo);
    }

    @Override
    public RateItemApiRequest newRateItemApiRequest(Item item, int vote, SolbenoApiHttpContentBuilder httpContentBuilder) {
        // The vote and the secure ping are the only requests this factory builds with NO_RETRIES.
        return new RateItemApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.NO_RETRIES, item, vote, mSolbenoApiInfo, httpContentBuilder);
    }

    @Override
    public SearchSuggestionApiRequest newSearchSuggestionApiRequest(String keyword, int limit) {
        return new SearchSuggestionApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.MEDIUM_RETRIES, keyword, limit, mSolbenoApiInfo);
    }

    @Override
    public CountsApiRequest newCountsApiRequest(String query) {
        // The URL comes from the global COUNTS stub on the API base URL and config, so unlike the
        // browse URLs it does not depend on a content type.
        return new CountsApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor,
                                    requestCallbackHandler, BackOffSettings.MEDIUM_RETRIES,
                                    ApiUrl.fromGlobalStub(mSolbenoApiInfo.getApiBaseUrl(),
                                                          mSolbenoApiInfo.getConfig(), GlobalStub.COUNTS),
                                    query,
                                    mSolbenoApiInfo
        );
    }

    @Override
    public CrashReportApiRequest newCrashReportApiRequest(CrashReportApiRequest.Severity severity, Thread thread, Throwable throwable, SolbenoApiHttpContentBuilder httpContentBuilder) {
        // The ActivityManager is fetched from the stored context when the request is built and
        // handed over with the failing thread and throwable; MANY_RETRIES is used.
        final ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        return new CrashReportApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.MANY_RETRIES, activityManager, severity, thread, throwable, mSolbenoApiInfo, httpContentBuilder);
    }

    @Override
    public AppSyncApiRequest newAppSyncApiRequest(String encodedPackages) {

        // The play content types from the current config go to the request together with the
        // encoded package string.
        final List<TypeDefinition> contentTypes = mSolbenoApiInfo.getConfig().getPlayContentTypes();
        return new AppSyncApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory,
                                     requestExecutor, requestCallbackHandler, BackOffSettings.MANY_RETRIES,
                                     encodedPackages, contentTypes, mSolbenoApiInfo);
    }

    @Override
    public LogsinkApiRequest newLogsinkApiRequest(PayloadList payloadList) {
        // Log payloads are sent with MANY_RETRIES.
        return new LogsinkApiRequest(
                mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor,
                requestCallbackHandler, BackOffSettings.MANY_RETRIES, payloadList,
                mSolbenoApiInfo);
    }

    @Override
    public FeedbackApiRequest newFeedbackApiRequest(String message, String email, SolbenoApiHttpContentBuilder httpContentBuilder) {
        return new FeedbackApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES, mSolbenoApiInfo, httpContentBuilder);
    }

    @Override
    public DatabaseUpgradeApiRequest newDatabaseUpgradeApiRequest(File databaseFile, boolean favoritesOnly) {
        // Uses MANY_RETRIES; the database file and favoritesOnly flag pass through unchanged.
        return new DatabaseUpgradeApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory,
                                             requestExecutor, requestCallbackHandler,
                                             BackOffSettings.MANY_RETRIES, databaseFile, favoritesOnly,
                                             mSolbenoApiInfo);
    }

    /**
     * Looks items up through the ITEM_LOOKUP stub by ids and sha1s; the overload below sends only
     * sha1s and passes null ids.
     */
    @Override
    public ItemApiRequest newItemApiRequest(TypeDefinition contentType, String ids, String sha1s) {
        final ApiUrl apiUrl = ApiUrl.fromContentStub(contentType, ContentStub.ITEM_LOOKUP);
        return new ItemApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory,
                                  requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES,
                                  apiUrl, contentType, ids, sha1s, mSolbenoApiInfo);
    }

    @Override
    public ItemApiRequest newItemApiRequest(TypeDefinition contentType, String sha1s) {
        final ApiUrl apiUrl = ApiUrl.fromContentStub(contentType, ContentStub.ITEM_LOOKUP);
        return new ItemApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory,
                                  requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES,
                                  apiUrl, contentType, null, sha1s, mSolbenoApiInfo);
    }

    @Override
    public SecureApiRequest newSecureApiRequest() {
        // Builds a URL for the ping endpoint under /api/content/, passes the plain context from
        // SolbenoApiInfo instead of the current activity, and uses NO_RETRIES.
        final SecureApiUrl apiUrl = new SecureApiUrl(mSolbenoApiInfo, "/api/content/", "ping");
        return new SecureApiRequest(mSolbenoApiInfo.getContext(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.NO_RETRIES, apiUrl, mSolbenoApiInfo);
    }

    @Override
    public SyncListCollectionApiRequest newSyncListCollectionApiRequest(List<Item> solbenoLists , SolbenoApiHttpContentBuilder httpContentBuilder) {
        // The lists and content builder pass through unchanged, with FEW_RETRIES.
        return new SyncListCollectionApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES, solbenoLists, mSolbenoApiInfo, httpContentBuilder);
    }

    @Override
    public ListItemsApiRequest newListItemsApiRequest(TypeDefinition contentType, String listId) {
        // The list id fills the list_id placeholder of the LIST stub, and the full content type
        // array from the config goes to the request.
        final Map<String, String> replacements = new LinkedHashMap<String, String>();
        replacements.put("list_id", listId);
        final ApiUrl apiUrl = ApiUrl.fromContentStub(contentType, ContentStub.LIST, replacements);

        final TypeDefinition[] contentTypes = mSolbenoApiInfo.getConfig().getContentTypesArray();
        return new ListItemsApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.MANY_RETRIES,
                contentTypes, apiUrl, mSolbenoApiInfo);
    }

    /**
     * Builds a browse request for a user list section. The section must be non-null because its
     * stub is read. No category is passed, FEW_RETRIES is used, and the request is marked as
     * requiring authorization before it is returned.
     */
    @Override
    public BrowseApiRequest newBrowseListApiRequest(TypeDefinition contentType, Section section,
                                                    String query) {

        final ApiUrl apiUrl = ApiUrl.fromContentStub(contentType, ContentStub.get(section.stub));
        final BrowseApiRequest request = new BrowseApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler,
                BackOffSettings.FEW_RETRIES, apiUrl, mSolbenoApiInfo,
                mSolbenoApiInfo.getConfig(), contentType, query, null,
                mSolbenoApiInfo.hasFamilyFilter());
        request.setRequiresAuthorization(true);
        return request;
    }

    /**
     * Same as the list variant above, but with no query.
     */
    @Override
    public BrowseApiRequest newBrowseFollowingListApiRequest(TypeDefinition contentType,
                                                             Section section) {
        final ApiUrl apiUrl = ApiUrl.fromContentStub(contentType, ContentStub.get(section.stub));
        final BrowseApiRequest request = new BrowseApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler,
                BackOffSettings.FEW_RETRIES, apiUrl, mSolbenoApiInfo,
                mSolbenoApiInfo.getConfig(), contentType, null, null,
                mSolbenoApiInfo.hasFamilyFilter());
        request.setRequiresAuthorization(true);
        return request;
    }

    @Override
    public RegisterUserAccountApiRequest newRegisterUserAccountApiRequest(String email, String password, String username) {

        // Registration uses FEWER_RETRIES and passes the email, password and username unchanged.
        return new RegisterUserAccountApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEWER_RETRIES, email, password, username, mSolbenoApiInfo);
    }

    @Override
    public ZwizzArmyKnifeRequest newZwizzArmyKnifeApiRequest() {

        // Targets the connection-problem URL from SolbenoApiInfo; unlike the others, this request
        // gets only the request factory and URL, with no executor, Handler or back-off.
        final GenericUrl url = new GenericUrl(mSolbenoApiInfo.getApiConnectionProblemUrl());
        return new ZwizzArmyKnifeRequest(requestFactory, url);
    }

    @Override
    public CreatePasswordApiRequest newCreatePasswordApiRequest() {

        return new CreatePasswordApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES,
                mSolbenoApiInfo);
    }

    @Override
    public RecoverPasswordApiRequest newRecoverPasswordApiRequest(String email) {

        return new RecoverPasswordApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEW_RETRIES,
                email, mSolbenoApiInfo);
    }

    @Override
    public UpdateEmailApiRequest newUpdateEmailApiRequest(String newEmail, String password,
                                                          String mode) {

        // The mode and the EMAIL stub select the social-connect URL; the email, password and
        // account requests all use FEWER_RETRIES.
        final ApiUrl apiUrl = ApiUrl.getSocialConnectApiUrl(mSolbenoApiInfo.getApiBaseUrl(),
                                                             mSolbenoApiInfo.getConfig(), mode, SocialConnectStub.EMAIL);

        return new UpdateEmailApiRequest(
                mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor,
                requestCallbackHandler, BackOffSettings.FEWER_RETRIES, apiUrl, newEmail, password,
                mSolbenoApiInfo);
    }

    @Override
    public UpdatePasswordApiRequest newUpdatePasswordApiRequest(String newPassword,
                                                                String oldPassword, String mode) {

        // Same URL scheme as the email update, with the PASSWORD stub.
        final ApiUrl apiUrl = ApiUrl.getSocialConnectApiUrl(mSolbenoApiInfo.getApiBaseUrl(),
                                                             mSolbenoApiInfo.getConfig(), mode, SocialConnectStub.PASSWORD);

        return new UpdatePasswordApiRequest(
                mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor,
                requestCallbackHandler, BackOffSettings.FEWER_RETRIES, apiUrl, newPassword,
                oldPassword, mSolbenoApiInfo);
    }

    @Override
    public AccountInfoApiRequest newAccountInfoApiRequest() {

        return new AccountInfoApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.FEWER_RETRIES, mSolbenoApiInfo);
    }

    @Override
    public DeleteAccountApiRequest newDeleteAccountApiRequest(String password) {

        return new DeleteAccountApiRequest(mSolbenoApiInfo.getCurrentActivity(),
                                                                         requestFactory, requestExecutor,
                                                                         requestCallbackHandler,
                                                                         BackOffSettings.FEWER_RETRIES,
                                                                         password, mSolbenoApiInfo);
    }

    @Override
    public IconPackApiRequest newIconPackApiRequest(TypeDefinition contentType, Section section,
                                                    String iconPackId) {

        // Fills the itemid and section placeholders of the BROWSE stub, so section must be
        // non-null.
        final Map<String, String> replace = new LinkedHashMap<String, String>();
        replace.put("itemid", iconPackId);
        replace.put("section", section.stub);

        final ApiUrl apiUrlBrowse = ApiUrl.fromContentStub(contentType, ContentStub.BROWSE, replace);
        return new IconPackApiRequest(mSolbenoApiInfo.getCurrentActivity(), requestFactory, requestExecutor, requestCallbackHandler, BackOffSettings.MEDIUM_RETRIES, apiUrlBrowse, contentType, mSolbenoApiInfo);
    }
}
