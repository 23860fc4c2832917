/*
 * Attaches a FaqAdapter.ViewHolder to its row: the constructor finds the nested
 * DynamicRecyclerView and the title text view by id and assigns them, and unbind clears both
 * fields to null.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FaqAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqAdapter.ViewHolder target;

  public FaqAdapter$ViewHolder_ViewBinding(FaqAdapter.ViewHolder target, View source) {
    this.target = target;

    // Either lookup throws if the layout lacks the id or the view has a different class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", DynamicRecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FaqAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
  }
}
