package net.solbeno.say.api;

import java.io.File;
import java.util.List;

import net.solbeno.log.PayloadList;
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
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;

/**
 * One factory method per endpoint, so callers never build request objects directly. Methods taking
 * a SolbenoApiHttpContentBuilder hand it to the request they create.
 */
public interface ApiRequestFactory {

    ItemApiRequest newItemApiRequest(TypeDefinition contentType, String sha1s);

    /**
     * Same as the two-argument form, with item ids added.
     */
    ItemApiRequest newItemApiRequest(TypeDefinition contentType, String ids, String sha1s);

    /**
     * Browsing takes content type, section, a query phrase, category and sorting together.
     * Listing, following-list and icon pack forms take narrower arguments.
     */
    BrowseApiRequest newBrowseApiRequest(TypeDefinition contentType, Section section, String queryPhrase, Category category, Sorting sorting);

    BrowseApiRequest newBrowseListApiRequest(TypeDefinition contentType, Section section, String query);

    BrowseApiRequest newBrowseFollowingListApiRequest(TypeDefinition contentType, Section section);

    DownloadApiRequest newDownloadApiRequest(Item item, boolean isPreview);

    FeedbackApiRequest newFeedbackApiRequest(String message, String email, SolbenoApiHttpContentBuilder contentBuilder);

    /**
     * Severity, thread and throwable are passed through together so one request describes one
     * crash.
     */
    CrashReportApiRequest newCrashReportApiRequest(CrashReportApiRequest.Severity severity, Thread thread, Throwable throwable, SolbenoApiHttpContentBuilder contentBuilder);

    SearchSuggestionApiRequest newSearchSuggestionApiRequest(String query, int limit);

    RateItemApiRequest newRateItemApiRequest(Item item, int rating, SolbenoApiHttpContentBuilder contentBuilder);

    AppReferrerApiRequest newAppReferrerApiRequest(String packageName, TypeDefinition contentType);

    LogsinkApiRequest newLogsinkApiRequest(PayloadList payloads);

    CountsApiRequest newCountsApiRequest(String query);

    /**
     * Takes the whole list collection at once instead of one list per request.
     */
    SyncListCollectionApiRequest newSyncListCollectionApiRequest(List<Item> lists, SolbenoApiHttpContentBuilder contentBuilder);

    ListItemsApiRequest newListItemsApiRequest(TypeDefinition contentType, String listId);

    AccountInfoApiRequest newAccountInfoApiRequest();

    SecureApiRequest newSecureApiRequest();

    /**
     * The new email is passed together with the password and the mode, e.g. ApiUrl.MODE_EDIT.
     */
    UpdateEmailApiRequest newUpdateEmailApiRequest(String newEmail, String password, String mode);

    CreatePasswordApiRequest newCreatePasswordApiRequest();

    DeleteAccountApiRequest newDeleteAccountApiRequest(String password);

    RecoverPasswordApiRequest newRecoverPasswordApiRequest(String email);

    RegisterUserAccountApiRequest newRegisterUserAccountApiRequest(String email, String password, String username);

    /**
     * Only the config request takes BackOffSettings, so its retry behaviour is chosen per call.
     */
    ConfigApiRequest newConfigApiRequest(BackOffSettings backOffSettings, SolbenoApiHttpContentBuilder contentBuilder);

    /**
     * Arguments run new, old, mode. Callers must keep this order, since all three are Strings
     * and a swap still compiles.
     */
    UpdatePasswordApiRequest newUpdatePasswordApiRequest(String newPassword, String oldPassword, String mode);

    ZwizzArmyKnifeRequest newZwizzArmyKnifeApiRequest();

    IconPackApiRequest newIconPackApiRequest(TypeDefinition contentType, Section section, String iconPackId);

    AppSyncApiRequest newAppSyncApiRequest(String encodedPackages);

    /**
     * The database file is given as a File. The flag asks for favorites only, not downloads.
     */
    DatabaseUpgradeApiRequest newDatabaseUpgradeApiRequest(File databaseFile, boolean favoritesOnly);
}
