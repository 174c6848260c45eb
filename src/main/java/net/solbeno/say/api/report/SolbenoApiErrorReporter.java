package net.solbeno.say.api.report;

/**
 * Error reporting entry point. A literal percent sign in the message must be escaped as %%.
 */
public interface SolbenoApiErrorReporter {

    /**
     * Sends an error report
     *
     * @param message the message as a format string according to java String.format
     * @param args The format arguments
     */
    public void send(String message, Object... args);

}
