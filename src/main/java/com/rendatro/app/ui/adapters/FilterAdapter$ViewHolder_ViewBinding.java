/*
 * Looks up the filter-name text and the nested options list of a filter row holder when
 * constructed, and sets both fields back to null on unbind. unbind works only once: after it runs
 * the target is null, and a second call throws.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class FilterAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterAdapter.ViewHolder target;

  public FilterAdapter$ViewHolder_ViewBinding(FilterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mFilterName = Utils.findRequiredViewAsType(source, R.id.filter_name, "field 'mFilterName'", FontTextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_option, "field 'mRecycler'", DynamicRecyclerView.class);
  }

  @Override
  public void unbind() {
    FilterAdapter.ViewHolder target = this.target;
    // This check makes a second unbind fail loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterName = null;
    target.mRecycler = null;
  }
}
