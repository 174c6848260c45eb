/*
 * Converts log Thrift objects to and from bytes, and to Base64 strings for headers, and builds
 * ClickInfo and Payload objects for logging. encode and decode wrap TSerializer and TDeserializer
 * with their default protocol. The header methods Base64-encode the serialized bytes with NO_WRAP,
 * so the result stays on one line. The Payload factories tag each message, counter or event with
 * its level so one Payload type can carry any of them.
 */
package net.solbeno.say.log;

import android.util.Base64;

import net.solbeno.log.ClickInfo;
import net.solbeno.log.Client;
import net.solbeno.log.Counter;
import net.solbeno.log.Event;
import net.solbeno.log.Layout;
import net.solbeno.log.Level;
import net.solbeno.log.Message;
import net.solbeno.log.Payload;
import net.solbeno.log.PayloadList;
import net.solbeno.log.WallpaperInfo;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;

/**
 * Log helper class.
 */
public class LogHelper {

    /**
     * Not read by any method here.
     */
    private static final int INITIAL_BUFFER_SIZE = 64;

    private LogHelper() {
    }

    public static String encodeClientHeader(Client client) {
        byte[] bytes = encode(client);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static Client decodeToClient(String s) throws TException {
        byte[] bytes = Base64.decode(s, Base64.DEFAULT);
        Client client = new Client();
        decodeInto(client, bytes);
        return client;
    }

    public static String encodeWallpaperInfoHeader(WallpaperInfo wallpaperInfo) {
        byte[] bytes = encode(wallpaperInfo);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    /**
     * A serialization failure is swallowed and yields null, which toByteArray returns as is.
     */
    static byte[] encode(TBase thriftBean) {
        try {
            return new TSerializer().serialize(thriftBean);
        }
        catch (TException e) {
        }
        return null;
    }

    /**
     * Builds the target with its no-arg constructor and fills it; a Thrift or reflection failure
     * yields null instead of an exception.
     */
    static <T extends TBase<?, ?>> T decode(Class<? extends T> cls, byte[] bytes) {
        T t = null;
        try {
            t = cls.newInstance();
            new TDeserializer().deserialize(t, bytes);
        }
        catch (TException e) {
            t = null;
        }
        catch (InstantiationException e) {
            t = null;
        }
        catch (IllegalAccessException e) {
            t = null;
        }
        return t;
    }

    /**
     * Unlike decode, lets TException reach the caller, which decodeToClient declares.
     */
    static void decodeInto(TBase obj, byte[] bytes) throws TException {
        new TDeserializer().deserialize(obj, bytes);
    }

    public static ClickInfo createClickInfo(int position, Layout layout, int columns) {
        // The casts keep only the low bits: position 70000 becomes short 4464, and columns 300
        // becomes byte 44; -1 stays -1 and so still means no position.
        return createClickInfo((short) position, layout, (byte) columns);
    }

    /**
     * For example (3, null, 2) sets position 3 and columns 2 and leaves layout unset; columns of
     * zero or below are also left unset.
     */
    public static ClickInfo createClickInfo(short position, Layout layout, byte columns) {
        ClickInfo clickinfo = new ClickInfo();
        // Only set the fields that carry a value
        if (position != -1) {
            clickinfo.setPosition(position);
        }
        if (layout != null) {
            clickinfo.setLayout((byte) layout.getValue());
        }
        if (columns > 0) {
            clickinfo.setColumns(columns);
        }
        return clickinfo;
    }

    public static byte[] toByteArray(PayloadList p) {
        return encode(p);
    }

    /**
     * Convert a message to the payload thrift object.
     */
    public static Payload toPayload(Message message) {
        return new Payload()
                .setLevel(message.getLevel())
                .setMessage(message);
    }

    /**
     * Convert a counter to the payload thrift object.
     */
    public static Payload toPayload(Counter counter) {
        // Counters and events have no level of their own, so the Level enum value is stored as a
        // byte.
        return new Payload()
                .setLevel((byte)Level.COUNT.getValue())
                .setCounter(counter);
    }

    /**
     * Convert an event to the payload thrift object.
     */
    public static Payload toPayload(Event event) {
        return new Payload()
                .setLevel((byte)Level.EVENT.getValue())
                .setEvent(event);
    }
}
