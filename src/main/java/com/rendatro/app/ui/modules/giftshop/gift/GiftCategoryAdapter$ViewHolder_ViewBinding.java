/*
 * Binds a gift category row holder's name text and nested recycler to views by id, and clears both
 * references on unbind; calling unbind twice throws.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class GiftCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GiftCategoryAdapter.ViewHolder target;

  public GiftCategoryAdapter$ViewHolder_ViewBinding(GiftCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either view is absent from the row layout or has another type.
    target.mCategoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'mCategoryName'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
  }

  @Override
  public void unbind() {
    GiftCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryName = null;
    target.mRecycler = null;
  }
}
