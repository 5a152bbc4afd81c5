/*
 * Gives each RecyclerView item the same offset on all four sides, so neighbouring items end up two
 * spaces apart.
 */
package com.TalriRo.TalriRoTz.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same space on every side of each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    public SpacesItemDecoration(Context context, int dimenResId) {
        // Reads the pixel size from a dimension resource, converted to whole pixels.
        this(context.getResources().getDimensionPixelSize(dimenResId));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
