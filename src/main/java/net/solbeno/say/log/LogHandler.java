package net.solbeno.say.log;

import net.solbeno.log.Payload;

/**
 * All event / counter / message logging is done via this interface.
 */
public interface LogHandler {

    /**
     * Records one payload; an implementation may send it at once or hold it until a batch ends.
     */
    void handle(Payload p);

    /**
     * Call this to batch many calls to {@link #handle(Payload)}, so the calls
     * are not submitted until {@link #batchEnd()} is called. This is useful when
     * the calls are made on a time and speed critical code paths.
     */
    void batchStart();

    /**
     * Ends the batch started with {@link #batchStart()}. Might send the
     * batched calls to {@link #handle(Payload)} over the network, or something similar.
     */
    void batchEnd();

    /**
     * Ends the batch started with {@link #batchStart()}, without sending any payload.
     */
    void batchEndNoSending();
}
