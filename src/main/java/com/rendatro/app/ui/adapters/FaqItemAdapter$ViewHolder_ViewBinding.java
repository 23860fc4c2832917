/*
 * Looks up the arrow and question views of an FAQ row holder in the row view when constructed, and
 * sets both holder fields back to null on unbind. The constructor fills the fields before any bind
 * can run; unbind works once, and a second call throws because the stored target is already null.
 */
package com.rendatro.app.ui.adapters;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;

public class FaqItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FaqItemAdapter.ViewHolder target;

  public FaqItemAdapter$ViewHolder_ViewBinding(FaqItemAdapter.ViewHolder target, View source) {
    this.target = target;

    // The lookup throws when the id is absent or the view has a different type, so the row layout
    // must contain both ids.
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", ImageView.class);
    target.mQuestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mQuestion'", FontTextView.class);
  }

  @Override
  public void unbind() {
    FaqItemAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArrow = null;
    target.mQuestion = null;
  }
}
