/*
 * Binds the draggable frame of the V21 viewer on top of the base viewer's toolbar and image
 * bindings. unbind clears this field before the parent clears its own fields.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail.image;

import android.view.View;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.ElasticDragDismissFrameLayout;

public class ImageViewerActivity_V21_ViewBinding extends ImageViewerActivity_ViewBinding {
  private ImageViewerActivity_V21 target;

  public ImageViewerActivity_V21_ViewBinding(ImageViewerActivity_V21 target, View source) {
    super(target, source);

    this.target = target;

    target.mDraggableFrame = Utils.findRequiredViewAsType(source, R.id.draggable_frame, "field 'mDraggableFrame'", ElasticDragDismissFrameLayout.class);
  }

  @Override
  public void unbind() {
    ImageViewerActivity_V21 target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDraggableFrame = null;

    super.unbind();
  }
}
