/*
 * Looks up the item layout and its content frame in a market item row holder when constructed, and
 * sets both fields back to null on unbind. unbind clears the stored target, so it can run only
 * once, and a second call throws.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.adapters.viewholder.MarketItemLayout;
import com.rendatro.app.ui.widget.SpecFrame;

public class MarketItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MarketItemAdapter.ViewHolder target;

  public MarketItemAdapter$ViewHolder_ViewBinding(MarketItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The row layout must contain both ids with these view types, or holder construction throws.
    target.mMarketItemLayout = Utils.findRequiredViewAsType(source, R.id.layout_market_item, "field 'mMarketItemLayout'", MarketItemLayout.class);
    target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", SpecFrame.class);
  }

  @Override
  public void unbind() {
    MarketItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMarketItemLayout = null;
    target.mContentFrame = null;
  }
}
