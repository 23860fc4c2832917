package com.rendatro.app.ui.widget.recyclerview.layout_manager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * A vertical list inside a scrolling parent: the parent scrolls, so the list itself doesn't.
 */
public class NestedLinearManager extends LinearLayoutManager {

    public NestedLinearManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
