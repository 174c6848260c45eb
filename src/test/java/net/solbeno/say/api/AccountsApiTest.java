/*
 * Runs one account's whole life through the ApiRequestFactory of an app that AppRun started
 * against its content server. Each step relies on the server state the step before left, so the
 * order can't change: the current password, the email and whether an account exists carry from one
 * request to the next. Requests.refusal gives a string that is compared with the server's refusal
 * messages. The mailed password is read from AppRun.serverOutput.
 */
package net.solbeno.say.api;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import net.solbeno.say.AppRun;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.response.AccountInfoApiResponse;
import net.solbeno.say.api.response.AuthenticationUserApiResponse;
import net.solbeno.say.api.response.DatabaseUpgradeApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountsApiTest {

  /**
   * The device's account through its life: registered, read back (with a callback), its password
   * and email changed after a wrong password is refused, deleted; one registered without a password
   * gets one mailed, once, and is deleted with it; a new one's password recovered. The secure ping, a list sync and a database upgrade on the way.
   */
  @Test
  public void accountLifecycle() throws Exception {
    MainActivity main = AppRun.start();
    final ApiRequestFactory api = main.getApiRequestFactory();
    // nanoTime keeps the address new on each run, so it can't collide with one registered earlier
    // on the same server.
    String email = "ann" + System.nanoTime() + "@example.com";
    AuthenticationUserApiResponse registered = api.newRegisterUserAccountApiRequest(email, "first-pw", "ann").run();
    assertTrue(registered.isSuccess());
    assertEquals(email, registered.getEmail());
    // The server returns the zid the app derived for this device, and later refusals speak of the
    // account on this device.
    assertEquals(main.getZid(), registered.getZid());
    // A one-element array, because the anonymous callback can't assign a local variable; the test
    // polls it.
    final AccountInfoApiResponse[] info = new AccountInfoApiResponse[1];
    api.newAccountInfoApiRequest().runWithCallback(new ApiRequest.Callback<AccountInfoApiResponse>() {
      @Override
      public void requestComplete(AccountInfoApiResponse response) {
        info[0] = response;
      }

      @Override
      public void requestFailed(ApiException apiException, SolbenoErrorResponse errorResponse) {
        // A failed request becomes an AssertionError instead of leaving info[0] null.
        throw new AssertionError(apiException);
      }
    });
    // waitFor runs the main looper and polls until the callback has stored a response, then
    // returns its email.
    assertEquals(email, AppRun.waitFor(new Callable<String>() {
      @Override
      public String call() {
        return info[0] == null ? null : info[0].getEmail();
      }
    }));
    assertEquals("ann", info[0].getUsername());

    // The new password comes first and the current one second: with the wrong current password the
    // change is refused. The next call, with first-pw, succeeds, so second-pw is the password from
    // here on.
    assertEquals("wrong password", Requests.refusal(api.newUpdatePasswordApiRequest("second-pw", "third-pw", ApiUrl.MODE_EDIT)));
    assertEquals(email, api.newUpdatePasswordApiRequest("second-pw", "first-pw", ApiUrl.MODE_EDIT).run().getEmail());
    String newEmail = "bea" + System.nanoTime() + "@example.com";
    // Changing the email also needs the current password, now second-pw.
    assertTrue(api.newUpdateEmailApiRequest(newEmail, "second-pw", ApiUrl.MODE_EDIT).run().isSuccess());
    assertEquals(newEmail, api.newAccountInfoApiRequest().run().getEmail());
    assertEquals(main.getZid(), api.newSecureApiRequest().run().getZid());

    // One favorites list built from the id 105; the last list in the sync answer must hold exactly
    // one item.
    List<Item> favorites = Collections.singletonList(Requests.list(Item.TYPE_FAVORITES, "Favorites", "105"));
    assertEquals(1, api.newSyncListCollectionApiRequest(favorites, Requests.syncBody(favorites)).run().getLists()
        .getLast().getItemCount());
    // The upgrade is given only a file holding the SQLite header text, so the favorites id 105 and
    // the Autumn Leaves title in its answer come from the server.
    File db = File.createTempFile("say", ".db");
    Files.write(db.toPath(), "SQLite format 3".getBytes(StandardCharsets.US_ASCII));
    DatabaseUpgradeApiResponse upgrade = api.newDatabaseUpgradeApiRequest(db, true).run();
    assertEquals(105, upgrade.getLists().favorites.getLast().id);
    assertEquals("Autumn Leaves", upgrade.getItems().getLast().getTitle());

    // Deleting takes the current password; the refused account lookup after it shows the delete
    // took effect.
    assertTrue(api.newDeleteAccountApiRequest("second-pw").run().isSuccess());
    assertEquals("no account on this device", Requests.refusal(api.newAccountInfoApiRequest()));
    // A null password leaves the account without one. Creating a password then gives it one, and a
    // second create is refused.
    api.newRegisterUserAccountApiRequest(email, null, "ann").run();
    assertFalse(api.newAccountInfoApiRequest().run().hasPassword());
    assertTrue(api.newCreatePasswordApiRequest().run().isSuccess());
    assertTrue(api.newAccountInfoApiRequest().run().hasPassword());
    assertEquals("the account already has a password", Requests.refusal(api.newCreatePasswordApiRequest()));
    // The created password is known only from the mail the server printed. It is cut from after
    // the last such line, up to the first whitespace. This works only when AppRun started the
    // server in-process, since only then is its output captured.
    String mail = "mail to " + email + ": your password is ";
    String output = AppRun.serverOutput();
    String mailed = output.substring(output.lastIndexOf(mail) + mail.length()).split("\\s")[0];
    assertTrue(api.newDeleteAccountApiRequest(mailed).run().isSuccess());
    // Registered again with first-pw; after recovery, deleting with first-pw is refused, so
    // recovery replaced that password.
    api.newRegisterUserAccountApiRequest(email, "first-pw", "ann").run();
    assertTrue(api.newRecoverPasswordApiRequest(email).run().isSuccess());
    assertEquals("wrong password", Requests.refusal(api.newDeleteAccountApiRequest("first-pw")));
  }
}
