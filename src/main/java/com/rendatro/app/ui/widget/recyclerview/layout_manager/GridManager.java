package com.rendatro.app.ui.widget.recyclerview.layout_manager;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * A grid layout manager that tells its decorations whether it lays out right to left.
 */
public class GridManager extends GridLayoutManager {

    public GridManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isLayoutRTL() {
        return super.isLayoutRTL();
    }
}
