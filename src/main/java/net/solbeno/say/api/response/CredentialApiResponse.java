package net.solbeno.say.api.response;

import java.util.Map;

/**
 * Response from passing account create or login data to the server.
 */
public interface CredentialApiResponse extends ApiResponse
{
    /**
     * Was the post successful (could be either login or account creation)
     */
    public boolean isSuccess();

    /**
     * If an error occurred, this map will contain error messages
     */
    public Map<String, String> getError();

    /**
     * Interface fields are implicitly public, static and final. These are shared key strings for
     * the error data.
     */
    public static final String ERROR = "error";
    public static final String ERROR_EMAIL = "email";
    public static final String ERROR_USERNAME = "username";
    public static final String ERROR_PASSWORD = "password";
    public static final String ERROR_DESCRIPTION = "error_description";
}
