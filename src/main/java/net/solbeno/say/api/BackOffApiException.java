/*
 * An ApiException subtype that can only be built from a detail message.
 */
package net.solbeno.say.api;

public class BackOffApiException extends ApiException {

    public BackOffApiException(String detailMessage) {
        super(detailMessage);
    }

}
