package net.solbeno.say.api.response;

public abstract class AuthenticationApiResponse extends BaseJsonApiResponse implements CredentialApiResponse{

    /**
     * Subtracted from the token expiration time, so that the token is treated as
     * expired a constant amount of time before it actually expires.
     */
    protected static final int NETWORK_DELAY = 10 * 1000; // 10 seconds in ms

    /**
     * Set when the object is created, which is taken as the moment the token was issued.
     */
    protected long creationTime = System.currentTimeMillis();

    public abstract String getUsername();

    public abstract String getEmail();

    public abstract String getTokenType();

    public abstract String getAccessToken();

    public abstract int getExpiresIn(); // Seconds

    public abstract String getRefreshToken();

    @Override
    public abstract String getZid();

    /**
     * Value for an Authorization header: the token type, one space, then the access token.
     */
    public String getAuthorizationToken() {
        return getTokenType() + " " + getAccessToken();
    }

    /**
     * Absolute expiry in ms, 10 s early. Example: created at 1,000,000 with expires_in 3600 gives
     * 1,000,000 + 3,600,000 - 10,000 = 4,590,000.
     */
    public long getAccessTokenTTL() {
        return creationTime + (getExpiresIn() * 1000) - NETWORK_DELAY;
    }
}
