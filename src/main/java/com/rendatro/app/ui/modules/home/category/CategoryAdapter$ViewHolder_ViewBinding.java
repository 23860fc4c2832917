/*
 * Binds the view holder's card, name and image fields to the row's views by id when constructed,
 * and sets them back to null on unbind. Unbind can run only once per binding.
 */
package com.rendatro.app.ui.modules.home.category;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SquareFlatCardView;

/**
 * Auto generated ButterKnife View Binder class
 */
public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryAdapter.ViewHolder target;

  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View view) {
    this.target = target;

    // Each lookup fails if the id is missing from the row layout or the view has a different type;
    // the quoted field name is used in that error.
    target.mFlatCard = Utils.findRequiredViewAsType(view, R.id.card_flat, "field 'mFlatCard'", SquareFlatCardView.class);
    target.mName = Utils.findRequiredViewAsType(view, R.id.name, "field 'mName'", FontTextView.class);
    target.mImage = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    // target is nulled on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlatCard = null;
    target.mName = null;
    target.mImage = null;
  }
}
