/*
 * Connects a ReplacementSearchItemAdapter.ViewHolder to the views of one search result card. These
 * are the content frame, image, original and provided prices, description, discount badge layout
 * and percent, and the select button. The constructor finds each by id under the source view and
 * assigns it to the holder. unbind clears every one of them, so the holder no longer refers to the
 * card's views.
 */
package com.rendatro.app.ui.adapters;

import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SpecFrame;

public class ReplacementSearchItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReplacementSearchItemAdapter.ViewHolder target;

    public ReplacementSearchItemAdapter$ViewHolder_ViewBinding(ReplacementSearchItemAdapter.ViewHolder target,
            View source) {
        this.target = target;

        // The holder's constructor uses mContentFrame and mOriginalPrice directly after its super
        // call, so this binding has to have run by then.
        target.mContentFrame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'mContentFrame'", SpecFrame.class);
        target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", AppCompatImageView.class);
        target.mOriginalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'mOriginalPrice'", FontTextView.class);
        target.mProvidedPrice = Utils.findRequiredViewAsType(source, R.id.provided_price, "field 'mProvidedPrice'", FontTextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", FontTextView.class);
        target.mOffLayout = Utils.findRequiredViewAsType(source, R.id.layout_off, "field 'mOffLayout'", LinearLayout.class);
        target.mOffPercent = Utils.findRequiredViewAsType(source, R.id.off_percent, "field 'mOffPercent'", FontTextView.class);
        target.mSelectReplacementBtn = Utils.findRequiredViewAsType(source, R.id.btn_select_replacement, "field 'mSelectReplacementBtn'",
                FontTextView.class);
    }

    @Override
    public void unbind() {
        ReplacementSearchItemAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind call ends up here, because the first call cleared the target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContentFrame = null;
        target.mImage = null;
        target.mOriginalPrice = null;
        target.mProvidedPrice = null;
        target.mDescription = null;
        target.mOffLayout = null;
        target.mOffPercent = null;
        target.mSelectReplacementBtn = null;
    }
}
