/*
 * Maps an authentication reply whose token fields sit in a nested oauth object. The base class's
 * abstract getters are answered by reading that object. The success flag and the error map sit at
 * the top level.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.util.Map;

public class AuthenticationUserApiResponse extends AuthenticationApiResponse {

    /**
     * OAuth token data of the response.
     */
    public static class OAuth {

        @Key("access_token")
        protected String accessToken;

        @Key("token_type")
        protected String tokenType;

        @Key("refresh_token")
        protected String refreshToken;

        /**
         * Given in seconds; the base class multiplies it by 1000 and subtracts its network delay
         * when computing the token's expiry time.
         */
        @Key("expires_in")
        protected int expiresIn;

        @Key("solbeno_username")
        protected String username;

        @Key("zid")
        protected String zid;

        @Key("email")
        protected String email;
    }

    /**
     * Every token getter below dereferences oAuth, so the reply must contain the oauth key. On a
     * reply without it those getters throw NullPointerException, while isSuccess and getError
     * still work.
     */
    @Key("oauth")
    protected OAuth oAuth;

    /**
     * Unlike in AccountActionApiResponse, error here is a whole map parsed from JSON and returned
     * as is. It is null when the key is absent.
     */
    @Key("error")
    protected Map<String, String> error;

    @Key("success")
    protected boolean success;

    @Override
    public String getZid() {
        return oAuth.zid;
    }

    @Override
    public String getEmail() {
        return oAuth.email;
    }

    @Override
    public String getUsername() {
        return oAuth.username;
    }

    @Override
    public String getTokenType() {
        return oAuth.tokenType;
    }

    @Override
    public String getRefreshToken() {
        return oAuth.refreshToken;
    }

    @Override
    public String getAccessToken() {
        return oAuth.accessToken;
    }

    @Override
    public int getExpiresIn() {
        return oAuth.expiresIn;
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public Map<String, String> getError() {
        return error;
    }
}
