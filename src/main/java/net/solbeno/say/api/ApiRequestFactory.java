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

    ItemApiRequest newItemApiRequest(TypeDefinition contentType, String id);

    /**
     * Same as the two-argument form, with a list key added.
     */
    ItemApiRequest newItemApiRequest(TypeDefinition contentType, String id, String listKey);

    /**
     * Browsing takes content type, section, a minimum date, category and sorting together.
     * Listing, following-list and icon pack forms take narrower arguments.
     */
    BrowseApiRequest newBrowseApiRequest(TypeDefinition contentType, Section section, String minDate, Category category, Sorting sorting);

    BrowseApiRequest newBrowseListApiRequest(TypeDefinition contentType, Section section, String listKey);

    BrowseApiRequest newBrowseFollowingListApiRequest(TypeDefinition contentType, Section section);

    DownloadApiRequest newDownloadApiRequest(Item item, boolean isWallpaper);

    FeedbackApiRequest newFeedbackApiRequest(String subject, String body, SolbenoApiHttpContentBuilder contentBuilder);

    /**
     * Severity, thread and throwable are passed through together so one request describes one
     * crash.
     */
    CrashReportApiRequest newCrashReportApiRequest(CrashReportApiRequest.Severity severity, Thread thread, Throwable throwable, SolbenoApiHttpContentBuilder contentBuilder);

    SearchSuggestionApiRequest newSearchSuggestionApiRequest(String query, int limit);

    RateItemApiRequest newRateItemApiRequest(Item item, int rating, SolbenoApiHttpContentBuilder contentBuilder);

    AppReferrerApiRequest newAppReferrerApiRequest(String cookie, TypeDefinition contentType);

    LogsinkApiRequest newLogsinkApiRequest(PayloadList payloads);

    CountsApiRequest newCountsApiRequest(String countEntity);

    /**
     * Takes the whole list collection at once instead of one list per request.
     */
    SyncListCollectionApiRequest newSyncListCollectionApiRequest(List<Item> lists, SolbenoApiHttpContentBuilder contentBuilder);

    ListItemsApiRequest newListItemsApiRequest(TypeDefinition contentType, String cursor);

    AccountInfoApiRequest newAccountInfoApiRequest();

    SecureApiRequest newSecureApiRequest();

    /**
     * Both the new and old email are passed, together with the password.
     */
    UpdateEmailApiRequest newUpdateEmailApiRequest(String newEmail, String oldEmail, String password);

    CreatePasswordApiRequest newCreatePasswordApiRequest();

    DeleteAccountApiRequest newDeleteAccountApiRequest(String password);

    RecoverPasswordApiRequest newRecoverPasswordApiRequest(String email);

    RegisterUserAccountApiRequest newRegisterUserAccountApiRequest(String firstName, String lastName, String email);

    /**
     * Only the config request takes BackOffSettings, so its retry behaviour is chosen per call.
     */
    ConfigApiRequest newConfigApiRequest(BackOffSettings backOffSettings, SolbenoApiHttpContentBuilder contentBuilder);

    /**
     * Arguments run repeat, new, old. Callers must keep this order, since all three are Strings
     * and a swap still compiles.
     */
    UpdatePasswordApiRequest newUpdatePasswordApiRequest(String repeatPassword, String newPassword, String oldPassword);

    ZwizzArmyKnifeRequest newZwizzArmyKnifeApiRequest();

    IconPackApiRequest newIconPackApiRequest(TypeDefinition contentType, Section section, String user);

    AppSyncApiRequest newAppSyncApiRequest(String accountId);

    /**
     * The database file is given as a File. The flag lets the caller turn compression off.
     */
    DatabaseUpgradeApiRequest newDatabaseUpgradeApiRequest(File databaseFile, boolean disableCompression);
}
