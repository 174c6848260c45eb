/*
 * Holds account profile fields parsed from JSON by their @Key names and exposes them through
 * getters. Linked social networks come as a nested list of entries.
 */
package net.solbeno.say.api.response;

import com.google.api.client.util.Key;

import java.util.List;

public class AccountInfoApiResponse extends BaseJsonApiResponse {

    @Key("email")
    protected String email;

    @Key("registered")
    protected long registered;

    @Key("has_password")
    protected boolean hasPassword;

    @Key("social_networks")
    protected List<SocialNetwork> socialNetworks;

    /**
     * When a key is missing from the reply, primitive fields such as userId and registered stay 0
     * and hasPassword stays false.
     */
    @Key("userid")
    protected long userId;

    @Key("username")
    protected String username;

    public long getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }

    public long getRegistered() {
        return registered;
    }

    public String getEmail() {
        return email;
    }

    public boolean hasPassword() {
        return hasPassword;
    }

    public List<SocialNetwork> getSocialNetworks() {
        return socialNetworks;
    }

    /**
     * One linked-account entry, parsed from each element of the social_networks array.
     */
    public static class SocialNetwork {
        @Key("network")
        public int network;

        @Key("email")
        public String email;

        @Key("name")
        public String name;
    }
}
