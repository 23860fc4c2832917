/*
 * Attaches an AvailableMarketAdapter.ViewHolder to its row: the constructor looks up the circular
 * logo image and the title, business-domain and coming-soon text views by id and assigns them to
 * the holder. unbind sets each of those four fields back to null.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.image.CircularImageView;

public class AvailableMarketAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AvailableMarketAdapter.ViewHolder target;

  public AvailableMarketAdapter$ViewHolder_ViewBinding(AvailableMarketAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has a different class, so a
    // mismatched layout fails as soon as the row is bound.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircularImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", FontTextView.class);
    target.mBusinessDomain = Utils.findRequiredViewAsType(source, R.id.business_domain, "field 'mBusinessDomain'", FontTextView.class);
    target.mComingSoon = Utils.findRequiredViewAsType(source, R.id.coming_soon, "field 'mComingSoon'", FontTextView.class);
  }

  @Override
  public void unbind() {
    AvailableMarketAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed per binding; this guard throws on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mBusinessDomain = null;
    target.mComingSoon = null;
  }
}
