package net.solbeno.say;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * The Class ItemGridLayoutManager.
 */
public class ItemGridLayoutManager extends GridLayoutManager {

    /**
     * Instantiates a new item grid layout manager.
     *
     * @param context the context
     * @param spanCount the span count
     */
    public ItemGridLayoutManager(final Context context, final int spanCount) {
        // Adds no behaviour of its own. Both constructors pass their arguments straight to
        // GridLayoutManager, where spanCount sets the number of columns in a vertical layout.
        super(context, spanCount);
    }

    /**
     * Instantiates a new item grid layout manager.
     *
     * @param context the context
     * @param spanCount the span count
     * @param orientation the orientation
     * @param reverseLayout the reverse layout
     */
    public ItemGridLayoutManager(final Context context, final int spanCount, final int orientation,
                                 final boolean reverseLayout) {
        // With reverseLayout true, items are laid out from the end.
        super(context, spanCount, orientation, reverseLayout);
    }
}
