/*
 * Binds StateLayout's spinner, image, text and reload button by id, looking each up as a required
 * view of the expected type, and routes reload clicks to onReload through ButterKnife's debouncing
 * listener. unbind clears those fields and the click listener, and may run only once per binding.
 */
package com.rendatro.app.ui.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class StateLayout_ViewBinding implements Unbinder {
  private StateLayout target;

  private View reloadView;

  public StateLayout_ViewBinding(final StateLayout target, final View source) {
    this.target = target;

    View view;
    target.spinner = Utils.findRequiredViewAsType(source, R.id.sl_spinner, "field 'spinner'", LoadIndicator.class);
    target.stateImage = Utils.findRequiredViewAsType(source, R.id.sl_state_image, "field 'stateImage'", ImageView.class);
        target.stateText = Utils.findRequiredViewAsType(source, R.id.sl_state_text, "field 'stateText'", FontTextView.class);
    view = Utils.findRequiredView(source, R.id.sl_btn_reload, "field 'reload' and method 'onReload'");
    target.reload = Utils.castView(view, R.id.sl_btn_reload, "field 'reload'", RadiusButton.class);
    // Kept so unbind can remove the click listener after the target's reload field has been
    // cleared.
    reloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReload();
      }
    });
  }

  @Override
  public void unbind() {
    final StateLayout target;
    target = this.target;
    // A second unbind throws because the first one set target to null.
    if (null == target) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.stateImage = null;
    target.stateText = null;
    target.reload = null;

    reloadView.setOnClickListener(null);
    reloadView = null;
  }
}
