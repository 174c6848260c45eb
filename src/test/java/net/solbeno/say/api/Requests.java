package net.solbeno.say.api;

import com.google.api.client.http.json.JsonHttpContent;
import com.google.api.client.json.jackson2.JacksonFactory;

import java.util.Collections;
import java.util.List;

import net.solbeno.say.api.content.json.ChangeEntry;
import net.solbeno.say.api.content.json.ChangeItem;
import net.solbeno.say.api.content.json.Item;
import net.solbeno.say.api.request.ApiRequest;
import net.solbeno.say.api.util.SolbenoApiHttpContentBuilder;

import static org.junit.Assert.assertNotNull;

/** What the API tests share: a request's refusal by the server, and lists to sync. */
final class Requests {

  private Requests() {
  }

  /** Runs the request, which the server must refuse, and returns the server's error message. */
  static String refusal(ApiRequest<?> request) {
    try {
      request.run();
    } catch (ApiException e) {
      assertNotNull(e.getMessage(), e.getErrorResponse());
      return e.getErrorResponse().getError();
    }
    throw new AssertionError("the request was not refused");
  }

  /** A new list of the given type, titled, holding one wallpaper. */
  static Item list(int type, String title, String wallpaperId) {
    ChangeItem wallpaper = new ChangeItem();
    wallpaper.setCtype(1);
    wallpaper.setId(wallpaperId);
    ChangeEntry change = new ChangeEntry();
    change.setTitle(title);
    change.setAdded(wallpaper);
    return Item.createList(title, type).setChanges(Collections.singletonList(change));
  }

  /** The list sync's body as its caller builds it: {"lists": [...]}. */
  static SolbenoApiHttpContentBuilder syncBody(final List<Item> lists) {
    return new SolbenoApiHttpContentBuilder() {
      @Override
      public JsonHttpContent build() {
        return new JsonHttpContent(new JacksonFactory(), Collections.singletonMap("lists", lists));
      }
    };
  }
}
