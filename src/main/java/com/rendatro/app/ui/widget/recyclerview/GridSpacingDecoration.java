/*
 * Gives grid cells spacing from their position: the column is position modulo spanCount, and left
 * and right offsets share out spacing by column. Under includeEdge, which the public constructor
 * always sets, the first row gets a top offset and every row gets a bottom offset.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing) {
        this(spanCount, spacing, true);
    }

    private GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // For spanCount 3 and spacing 30 with includeEdge, columns 0, 1 and 2 get left 10, 20 and
        // 30 and right 30, 20 and 10, with integer division rounding down.
        int column = position % spanCount; // item column
        if (includeEdge) {
            outRect.right = spacing - (column * spacing) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) {
                // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom

        } else {
            outRect.right = (column * spacing) / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.left = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)
            if (position >= spanCount) {
                // top inset
                outRect.top = spacing; // item top
            }
        }
    }
}
