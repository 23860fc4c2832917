/*
 * Binds each view of a gift item row to its holder field by id and nulls every one of them on
 * unbind, which throws if called a second time.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class GiftItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftItemAdapter.ViewHolder target;

  public GiftItemAdapter$ViewHolder_ViewBinding(GiftItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type, so the
    // layout and the holder's fields must change together.
    target.mGiftImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mGiftImageView'", ImageView.class);
    target.mGiftNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mGiftNameTextView'", TextView.class);
    target.mGiftCommentTextView = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mGiftCommentTextView'", TextView.class);
    target.mGiftPointFrame = Utils.findRequiredViewAsType(source, R.id.frame_gift_point, "field 'mGiftPointFrame'", FrameLayout.class);
    target.mGiftPointTextView = Utils.findRequiredViewAsType(source, R.id.gift_point, "field 'mGiftPointTextView'", TextView.class);
    target.requiredPointTextView = Utils.findRequiredViewAsType(source, R.id.required_point, "field 'requiredPointTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    GiftItemAdapter.ViewHolder target = this.target;
    // The first unbind clears target, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGiftImageView = null;
    target.mGiftNameTextView = null;
    target.mGiftCommentTextView = null;
    target.mGiftPointFrame = null;
    target.mGiftPointTextView = null;
    target.requiredPointTextView = null;
  }
}
