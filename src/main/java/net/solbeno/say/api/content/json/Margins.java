package net.solbeno.say.api.content.json;

import com.google.api.client.util.Key;

import java.io.Serializable;

/**
 * Padding or spacing of a layout, filled straight from its "left", "top", "right" and "bottom"
 * keys.
 */
public class Margins implements Serializable {
    @Key("left")
    public int left;

    @Key("top")
    public int top;

    @Key("right")
    public int right;

    @Key("bottom")
    public int bottom;
}
