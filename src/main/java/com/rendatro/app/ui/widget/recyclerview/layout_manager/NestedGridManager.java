package com.rendatro.app.ui.widget.recyclerview.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid inside a scrolling parent: the parent scrolls, so the grid itself doesn't.
 */
public class NestedGridManager extends GridLayoutManager {

    public NestedGridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
