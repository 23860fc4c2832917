/*
 * Connects a PlacesAdapter.ViewHolder to its single name view. The constructor finds the view by
 * id under the source view and stores it in mName, and unbind sets mName back to null. Calling
 * unbind a second time throws IllegalStateException, because the first call clears the target.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class PlacesAdapter$ViewHolder_ViewBinding implements Unbinder {
    private PlacesAdapter.ViewHolder target;

    public PlacesAdapter$ViewHolder_ViewBinding(PlacesAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FontTextView.class);
    }

    @Override
    public void unbind() {
        PlacesAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mName = null;
    }
}
