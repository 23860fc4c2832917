/*
 * Connects the three views of DeliveryFragment to its fields and clears them again on unbind. The
 * base class binding runs first in the constructor and last in unbind.
 */
package com.rendatro.app.ui.modules.order.checkout.delivery;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class DeliveryFragment_ViewBinding extends BaseFragment_ViewBinding
{
    private DeliveryFragment target;

    public DeliveryFragment_ViewBinding(DeliveryFragment target, View source)
    {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view has another type,
        // and the error message names the field.
        target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
        target.mTimeSlotRecycler = Utils
                .findRequiredViewAsType(source, R.id.recycler_time_slot, "field 'mTimeSlotRecycler'", DynamicRecyclerView.class);
        target.mLabelRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'mLabelRecycler'", DynamicRecyclerView.class);
    }

    @Override
    public void unbind()
    {
        DeliveryFragment target = this.target;
        // Because target is nulled on the first unbind, a second unbind throws instead of touching
        // a stale fragment.
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mStateLayout = null;
        target.mTimeSlotRecycler = null;
        target.mLabelRecycler = null;

        super.unbind();
    }
}
