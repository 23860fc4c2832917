/*
 * Stores the name text and icon views of a SearchSuggestionItemsAdapter row in its holder, each
 * found by id and cast to its type, and nulls them in unbind. A second unbind throws because
 * target is cleared first.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class SearchSuggestionItemsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchSuggestionItemsAdapter.ViewHolder target;

  public SearchSuggestionItemsAdapter$ViewHolder_ViewBinding(
      SearchSuggestionItemsAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", FontTextView.class);
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    SearchSuggestionItemsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mName = null;
    target.mIcon = null;
  }
}
