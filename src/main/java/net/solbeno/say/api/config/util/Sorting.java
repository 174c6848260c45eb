/*
 * Immutable pair of a sort label and its replacement value, which DatabaseItemDataSource passes to
 * its content-type database query.
 */
package net.solbeno.say.api.config.util;

import java.io.Serializable;

/**
 * Utility class for representing sorting.
 */
public class Sorting implements Serializable {

    public final String label;
    public final String replacement;

    public Sorting(final String label, final String replacement) {
        this.label = label;
        this.replacement = replacement;
    }
}
