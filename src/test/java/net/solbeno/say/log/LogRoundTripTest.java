/*
 * Checks that log data survives its wire form. A click event logged through AndroidLogger is
 * caught by a handler that only collects payloads. The collected list is written as the log
 * request's body and read back with Thrift. The test also decodes the activity's encoded client
 * header, and checks that a ConfigInfo deep copy does not share its WallpaperInfo.
 */
package net.solbeno.say.log;

import com.google.api.client.http.HttpContent;

import java.io.ByteArrayOutputStream;
import java.util.List;

import net.solbeno.log.Client;
import net.solbeno.log.ConfigInfo;
import net.solbeno.log.Event;
import net.solbeno.log.EventType;
import net.solbeno.log.Layout;
import net.solbeno.log.LogItem;
import net.solbeno.log.Payload;
import net.solbeno.log.PayloadList;
import net.solbeno.log.SearchParams;
import net.solbeno.log.WallpaperInfo;
import net.solbeno.say.activity.StartupActivity;
import net.solbeno.say.api.request.LogsinkApiRequest;

import org.apache.thrift.TDeserializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LogRoundTripTest {

  /**
   * The click event that a tapped cell logs, posted as the log request's body, reads back as the
   * same PayloadList; the client header reads back as the client; a config info's deep copy has a
   * wallpaper info of its own.
   */
  @Test
  public void clickEventAndClientHeaderReadBack() throws Exception {
    // The activity is created only for its encoded client header and its app id.
    StartupActivity activity = Robolectric.buildActivity(StartupActivity.class).create().get();
    final PayloadList sent = new PayloadList();
    // Only handle records anything; the batch callbacks are left empty, since the test never
    // checks batching.
    AndroidLogger logger = new AndroidLogger("zid-1", new LogHandler() {
      @Override
      public void handle(Payload p) {
        sent.addToPayloads(p);
      }

      @Override
      public void batchStart() {
      }

      @Override
      public void batchEnd() {
      }

      @Override
      public void batchEndNoSending() {
      }
    }, null);
    // The exact LogItem is compared again after the round trip, so its fields must survive
    // serialization unchanged.
    logger.clickEvent(new LogItem((byte) 1, "42"), (short) 3, Layout.SIMPLE_LIST, (byte) 0, new SearchParams());

    HttpContent body = LogsinkApiRequest.buildPostContent(sent);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    body.writeTo(bytes);
    PayloadList received = new PayloadList();
    // The no-argument TDeserializer reads Thrift's binary protocol, so a match below shows the
    // post body is written in that protocol.
    new TDeserializer().deserialize(received, bytes.toByteArray());

    assertEquals(sent, received);
    Event event = (Event) ((Payload) ((List<?>) received.getFieldValue(PayloadList._Fields.PAYLOADS)).get(0))
        .getFieldValue(Payload._Fields.EVENT);
    // The type field holds a Byte, so the enum's int value is cast to byte. An Integer would never
    // equal it under assertEquals(Object, Object).
    assertEquals((byte) EventType.CLICK.getValue(), event.getFieldValue(Event._Fields.TYPE));
    assertEquals("zid-1", event.getFieldValue(Event._Fields.ZID));
    assertEquals(new LogItem((byte) 1, "42"), event.getFieldValue(Event._Fields.ITEM));

    Client client = LogHelper.decodeToClient(activity.getEncodedString());
    assertEquals("net.solbeno.say", client.getFieldValue(Client._Fields.CLIENT_NAME));
    assertEquals(activity.getAppId(), client.getFieldValue(Client._Fields.APP_ID));

    ConfigInfo config = new ConfigInfo().setWallpaperInfo(new WallpaperInfo().setActualWidth(1080));
    // Changing the copy's nested WallpaperInfo must leave the original at 1080, which shows the
    // copy is deep.
    config.deepCopy().getWallpaperInfo().setActualWidth(720);
    assertEquals(new WallpaperInfo().setActualWidth(1080), config.getWallpaperInfo());
  }
}
