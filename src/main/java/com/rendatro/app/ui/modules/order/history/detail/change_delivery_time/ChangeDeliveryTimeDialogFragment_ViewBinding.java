/*
 * Connects the dialog's four views to its fields by resource id and releases them again. The
 * constructor lets the base binding bind the inherited views first, then looks up each view with
 * ButterKnife's findRequiredViewAsType, which throws if a view is missing from the layout or has
 * another type. unbind nulls the fields and then hands off to the base.
 */
package com.rendatro.app.ui.modules.order.history.detail.change_delivery_time;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseDialogFragment_ViewBinding;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class ChangeDeliveryTimeDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {
  private ChangeDeliveryTimeDialogFragment target;

  public ChangeDeliveryTimeDialogFragment_ViewBinding(ChangeDeliveryTimeDialogFragment target,
      View source) {
    super(target, source);
    this.target = target;

    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'mStateLayout'", StateLayout.class);
    target.mTimeSlotRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_time_slot, "field 'mTimeSlotRecycler'", DynamicRecyclerView.class);
    target.mLabelRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'mLabelRecycler'", DynamicRecyclerView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
  }

  @Override
  public void unbind() {
    ChangeDeliveryTimeDialogFragment target = this.target;
    // Clearing the stored target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateLayout = null;
    target.mTimeSlotRecycler = null;
    target.mLabelRecycler = null;
    target.mToolbar = null;

    // The base unbind runs last, the reverse of the constructor, where the base binds first.
    super.unbind();
  }
}
