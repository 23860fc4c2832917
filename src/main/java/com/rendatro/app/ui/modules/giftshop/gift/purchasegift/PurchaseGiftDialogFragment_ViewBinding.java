/*
 * Connects the purchase dialog's five view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor lets the base binding run first and then looks up
 * each view. A missing view, or one of the wrong type, fails at bind time with the field name in
 * the message.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseDialogFragment_ViewBinding;
import com.rendatro.app.ui.widget.RadiusButton;

public class PurchaseGiftDialogFragment_ViewBinding extends BaseDialogFragment_ViewBinding {

    private PurchaseGiftDialogFragment target;

    public PurchaseGiftDialogFragment_ViewBinding(PurchaseGiftDialogFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mGiftImageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'mGiftImageView'", ImageView.class);
        target.mGiftNameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'mGiftNameTextView'", TextView.class);
        target.mDescription = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescription'", TextView.class);
        target.mPurchaseGiftButton = Utils.findRequiredViewAsType(source, R.id.btn_purchase, "field 'mPurchaseGiftButton'", RadiusButton.class);
        target.mExpireDate = Utils.findRequiredViewAsType(source, R.id.expire_date, "field 'mExpireDate'", TextView.class);
    }

    @Override
    public void unbind() {
        PurchaseGiftDialogFragment target = this.target;
        // Unbinding twice is an error: the first call nulls target, so a second one throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mGiftImageView = null;
        target.mGiftNameTextView = null;
        target.mDescription = null;
        target.mPurchaseGiftButton = null;
        target.mExpireDate = null;

        // Fields are nulled before the base unbind, the reverse of the constructor's order.
        super.unbind();
    }
}
