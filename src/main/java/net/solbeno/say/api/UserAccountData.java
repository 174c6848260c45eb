package net.solbeno.say.api;

import com.google.api.client.util.Key;

/**
 * The account data posted as JSON by the register and update email requests.
 */
public class UserAccountData {

    @Key("email")
    public String email;

    @Key("password")
    public String password;

    @Key("username")
    public String username;

    public UserAccountData(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public UserAccountData(String email, String password, String username) {
        this(email, password);
        this.username = username;
    }
}
