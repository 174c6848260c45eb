package net.solbeno.say;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spaces the grid cells by one margin: half of it on each side of a cell, so a row of n columns
 * takes n margins across (as ItemAdapter.getThumbWidth assumes).
 */
public class ItemsDecoration extends RecyclerView.ItemDecoration {

    private final int mMargin;

    public ItemsDecoration(final int margin) {
        mMargin = margin;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int half = mMargin / 2;
        outRect.set(half, half, mMargin - half, mMargin - half);
    }
}
