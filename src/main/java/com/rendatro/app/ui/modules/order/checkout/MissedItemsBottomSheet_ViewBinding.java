/*
 * Finds the sheet's recycler view and OK button in the given root view, stores the recycler in the
 * sheet's field and routes OK clicks to the sheet's onClick. unbind clears the field and removes
 * the click listener.
 */
package com.rendatro.app.ui.modules.order.checkout;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class MissedItemsBottomSheet_ViewBinding implements Unbinder {

    private MissedItemsBottomSheet target;
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View okButtonView;

    public MissedItemsBottomSheet_ViewBinding(final MissedItemsBottomSheet target, View source) {
        this.target = target;

        View view;
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        okButtonView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap calls onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        MissedItemsBottomSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecycler = null;

        // Removing the listener stops the button from calling back into the released sheet.
        okButtonView.setOnClickListener(null);
        okButtonView = null;
    }
}
