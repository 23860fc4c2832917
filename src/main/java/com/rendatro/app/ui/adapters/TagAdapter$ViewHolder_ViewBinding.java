/*
 * Connects a TagAdapter.ViewHolder to the name text view found by id. unbind clears that field,
 * and a second unbind throws because the target has already been cleared.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class TagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TagAdapter.ViewHolder target;

    public TagAdapter$ViewHolder_ViewBinding(TagAdapter.ViewHolder target, View source) {
        this.target = target;
        // Fails here if the layout has no view with this id of type FontTextView.
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FontTextView.class);
    }

    @Override
    public void unbind() {
        TagAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mName = null;
        }
    }
}
