/*
 * Holds the from and to strings of a JSON gradient as public fields.
 */
package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

public class Gradient implements Serializable {
    @Key("from")
    public String from;

    @Key("to")
    public String to;
}
