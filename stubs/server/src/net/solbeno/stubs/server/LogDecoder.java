/*
 * Handles the log endpoint: an empty or undecodable body fails with status 400, and each payload's
 * event, counter and message is printed as a line. The reply is a status map that includes the
 * payload count, which is zero when the list field is unset.
 */
package net.solbeno.stubs.server;

import java.util.Collections;
import java.util.List;

import net.solbeno.log.EventType;
import net.solbeno.log.PayloadList;
import net.solbeno.stubs.server.ContentServer.ApiError;
import net.solbeno.stubs.server.ContentServer.Req;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;

/**
 * Decodes the log endpoint's body, a Thrift binary PayloadList (the app's own classes), and prints
 * each payload. Fields are read by their Thrift ids through the TBase interface.
 */
class LogDecoder {

    static Object log(Req r) {
        if (r.body.length == 0) throw new ApiError(400, 1, "empty log body");
        PayloadList list = new PayloadList();
        try {
            new TDeserializer().deserialize(list, r.body);
        } catch (TException | RuntimeException e) {
            throw new ApiError(400, 1, "body is not a Thrift PayloadList");
        }
        List<?> payloads = (List<?>) get(list, 1);
        if (payloads == null) payloads = Collections.emptyList();
        for (Object p : payloads) {
            TBase<?, ?> counter = (TBase<?, ?>) get(p, 2), event = (TBase<?, ?>) get(p, 3), message = (TBase<?, ?>) get(p, 4);
            if (event != null) {
                TBase<?, ?> item = (TBase<?, ?>) get(event, 11);
                System.out.println("log: event " + eventType(get(event, 1)) + " item "
                        + (item == null ? "-" : "ctype " + get(item, 1) + " id " + get(item, 2)
                        + (get(item, 3) == null ? "" : " \"" + get(item, 3) + "\""))
                        + " zid " + get(event, 4));
            }
            if (counter != null) System.out.println("log: counter " + get(counter, 1) + " +" + get(counter, 2));
            if (message != null)
                System.out.println("log: message [" + get(message, 3) + "] " + get(message, 2) + " zid " + get(message, 4));
        }
        return ContentServer.map("status", "ok", "payloads", payloads.size());
    }

    static String eventType(Object type) {
        for (EventType t : EventType.values())
            if (type instanceof Number && t.getValue() == ((Number) type).intValue()) return t.name();
        return "type " + type;
    }

    /** The value of the field with this Thrift id, or null when unset. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static Object get(Object struct, int id) {
        TBase t = (TBase) struct;
        TFieldIdEnum f = t.fieldForId(id);
        return f != null && t.isSet(f) ? t.getFieldValue(f) : null;
    }
}
