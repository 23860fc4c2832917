/*
 * Footer holder that inflates layout_progress for null items; it binds nothing, and because it has
 * no adapter, clicks on it are ignored.
 */
package com.rendatro.app.ui.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import com.rendatro.app.R;

public class ProgressViewHolder extends BaseViewHolder {

    private ProgressViewHolder(View itemView) {
        super(itemView);
    }

    public static ProgressViewHolder create(ViewGroup parent) {
        return new ProgressViewHolder(inflate2(parent, R.layout.layout_progress));
    }

    @Override
    public void bind(Object item) {

    }
}
