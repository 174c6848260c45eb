package net.solbeno.say.api.config.util;

import java.io.Serializable;

/**
 * Utility class for representing a category of a content type.
 */
public class Category implements Serializable {

    public final int id;
    public final String name;

    public Category(final int id, final String name) {
        this.id = id;
        this.name = name;
    }
}
