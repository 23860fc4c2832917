/*
 * Connects the success dialog's three view fields to views found by id and clears them on unbind;
 * a missing or wrongly typed view fails at bind time. Unlike the purchase dialog's binding, it has
 * no base binding to chain to, so unbind only nulls its own fields.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rendatro.app.R;

public class PurchaseSuccessDialogFragment_ViewBinding implements Unbinder {
    private PurchaseSuccessDialogFragment target;

    public PurchaseSuccessDialogFragment_ViewBinding(PurchaseSuccessDialogFragment target, View source) {
        this.target = target;

        target.mGiftImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mGiftImage'", ImageView.class);
        target.mGiftName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mGiftName'", TextView.class);
        target.mGiftType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mGiftType'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseSuccessDialogFragment target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGiftImage = null;
        target.mGiftName = null;
        target.mGiftType = null;
    }
}
