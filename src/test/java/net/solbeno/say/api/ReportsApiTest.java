/*
 * Runs the app's API requests end to end under Robolectric against the server at the
 * say.api.base_url property, and checks the answers through the app's own response classes. The
 * first test goes through feedback, two ratings of one item, a crash report and the
 * connection-problem probe. To make the second rating come from another device, it briefly swaps
 * the static config in BaseUppsalaActivity. The second test puts the server into its unavailable
 * mode and checks that the client first reports the refusal, then refuses requests itself, and
 * finally gets through once the period ends.
 */
package net.solbeno.say.api;

import com.google.api.client.http.HttpContent;
import com.google.api.client.http.UrlEncodedContent;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import net.solbeno.say.AppRun;
import net.solbeno.say.activity.BaseUppsalaActivity;
import net.solbeno.say.activity.MainActivity;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.report.SolbenoApiDefaultErrorReporter;
import net.solbeno.say.api.request.CrashReportApiRequest;
import net.solbeno.say.api.request.FeedbackApiRequest;
import net.solbeno.say.api.response.ConfigApiResponse;
import net.solbeno.say.api.response.RateItemApiResponse;
import net.solbeno.say.api.response.SolbenoErrorResponse;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ReportsApiTest {

  /**
   * Feedback is taken (and refused with a bad email), an item rated from two devices gets their
   * average, a crash report is taken, and the connection-problem probe gives the server's text.
   */
  @Test
  public void reports() throws Exception {
    // AppRun.start gives the running main activity, whose factory and config every request below
    // uses.
    MainActivity main = AppRun.start();
    ApiRequestFactory api = main.getApiRequestFactory();
    assertNotNull(api.newFeedbackApiRequest("Love it", "ann@example.com",
        new FeedbackApiRequest.FeedbackApiHttpContentBuilder("ann@example.com", "Love it", "3", "2MB", 4)).run());
    // The same request with an email that has no domain must be refused, and the refusal must
    // carry the server's error text.
    assertEquals("bad email: ann", Requests.refusal(api.newFeedbackApiRequest("Love it", "ann",
        new FeedbackApiRequest.FeedbackApiHttpContentBuilder("ann", "Love it", "3", "2MB", 4))));

    // Takes the first wallpaper whose search matches "owl", so the catalogue must hold at least
    // one.
    Item item = api.newBrowseApiRequest(main.getConfig().getTypeDefinition("wallpaper"), null, "owl", null, null)
        .run().getItems().get(0);
    // One vote here means this item has no earlier rating from any device in this run.
    assertEquals(1, rate(api, item, 5, main.getZid()).getVotes());
    ConfigApiResponse config = main.getConfig();
    // The rate request reads its device id from this static config. A clone with another zid makes
    // the next rating count as a second voter.
    BaseUppsalaActivity.mConfig = (ConfigApiResponse) config.clone().set("zid", "second-device");
    RateItemApiResponse rated = rate(api, item, 2, "second-device");
    // Restores the original config so that later requests run as the first device again.
    BaseUppsalaActivity.mConfig = config;
    assertEquals(2, rated.getVotes());
    // Worked example: the ratings are 5 and 2, whose average of 3.5 rounds to 4 stars.
    assertEquals(4, rated.getStars());

    assertNotNull(api.newCrashReportApiRequest(CrashReportApiRequest.Severity.CRASH, Thread.currentThread(),
        new IllegalStateException("boom"), SolbenoApiDefaultErrorReporter.createErrorHttpContentBuilder("boom")).run());
    // The probe returns plain text, not JSON, so the test only looks for a word in it.
    assertTrue(api.newZwizzArmyKnifeApiRequest().run().contains("reachable"));
  }

  /** The rating form as its caller builds it. */
  private static RateItemApiResponse rate(ApiRequestFactory api, Item item, int stars, String zid) throws ApiException {
    // The form is final because the anonymous builder below captures it, and build reads it only
    // when the request runs.
    final Map<String, String> form = new HashMap<>();
    // The item's content type id and item id go as decimal strings, as the form encoding needs.
    form.put("ctype", Integer.toString(item.getTypeDefinition().getId()));
    form.put("item_id", Integer.toString(item.getId()));
    form.put("stars", Integer.toString(stars));
    form.put("zid", zid);
    return api.newRateItemApiRequest(item, stars, new SolbenoApiHttpContentBuilder() {
      @Override
      public HttpContent build() {
        return new UrlEncodedContent(form);
      }
    }).run();
  }

  /**
   * An answer "unavailable" with the back-off headers fails with the server's message; then every
   * request is refused with BackOffApiException, without asking the server, until the period ends.
   * An error body that is not JSON, such as a proxy's, becomes the message as it is.
   */
  @Test
  public void backOffRefusesRequestsWhileItLasts() throws Exception {
    // This check needs no server: the parser reads the bytes straight from memory.
    assertEquals("502 Bad Gateway", new SolbenoErrorResponse.Parser().parseAndClose(new BufferedInputStream(
        new ByteArrayInputStream("502 Bad Gateway".getBytes("UTF-8"))), Charset.forName("UTF-8"), SolbenoErrorResponse.class)
        .getError());
    final ApiRequestFactory api = AppRun.start().getApiRequestFactory();
    // Only the side effect matters, so the response body is closed unread. With seconds=2 the
    // back-off ends two seconds after this call.
    new URL(System.getProperty("say.api.base_url") + "/stub/unavailable?seconds=2&message=Maintenance").openStream().close();
    // The first request still reaches the server, which answers with status 503, the back-off
    // headers and the message given above.
    assertEquals("Maintenance", Requests.refusal(api.newSecureApiRequest()));
    try {
      // The client must now refuse the request on its own, from the back-off it took from those
      // headers.
      api.newSecureApiRequest().run();
      fail("not refused");
    } catch (BackOffApiException expected) {
    }
    // Each poll returns null while the client still refuses. After the period ends, the secure
    // request gets through and returns a zid.
    AppRun.waitFor(new Callable<String>() {
      @Override
      public String call() throws ApiException {
        try {
          return api.newSecureApiRequest().run().getZid();
        } catch (BackOffApiException e) {
          return null;
        }
      }
    });
  }
}
