package net.solbeno.say.api;

/**
 * Adds the functionality to a {@link GenericUrl} that is needed for signing
 * requests.
 */
public interface SolbenoUrl {

    /** Key used for signature in Solbeno API */
    static final String SIGNATURE_KEY = "sig";

    /**
     * Returns the part of the URL that is needed for generating a signature.
     */
    public String getSignatureUrlPart();

}
