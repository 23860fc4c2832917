/*
 * Shows one gift in a dialog and lets the user buy it. The builder creates the fragment, stores
 * the gift under the "gift_item" argument key and shows it. The presenter from createPresenter
 * then sends that gift to showGift, and the purchase button passes the gift's uid to the
 * presenter. On success the dialog closes and hands the resulting history item to the listener.
 * Loading state is also shown on the purchase button.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.base.BaseDialogFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

public class PurchaseGiftDialogFragment extends BaseDialogFragment implements PurchaseContract.PurchaseView {

    /**
     * Set only through setListener and not through the arguments, so it can be null;
     * showPurchaseSuccess checks for that.
     */
    private PurchaseListener listener;

    @BindView(R.id.image)
    ImageView mGiftImageView;

    @BindView(R.id.name)
    TextView mGiftNameTextView;

    @BindView(R.id.description)
    TextView mDescription;

    @BindView(R.id.btn_purchase)
    RadiusButton mPurchaseGiftButton;

    @BindView(R.id.expire_date)
    TextView mExpireDate;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_gift_dialog;
    }

    @Override
    public void showGift(GiftItem giftItem) {
        ImageUtils.loadImage(mGiftImageView, giftItem.getImageUrl());
        mGiftNameTextView.setText(giftItem.getName());
        mDescription.setText(giftItem.getDescription());
        // The click lambda captures this giftItem, so a later showGift call replaces the action
        // with one for the new gift.
        mPurchaseGiftButton.setOnClickListener(view -> purchaseGift(giftItem, view));

        showExpireDate(giftItem.getExpireDate());
    }

    @Override
    public void showPurchaseSuccess(GiftHistoryItem giftItem) {
        // Closes first, allowing state loss so the dismissal does not fail if the result arrives
        // after the host saved its state, then notifies the listener.
        dismissAllowingStateLoss();
        if(listener != null){
            listener.onGiftPurchased(giftItem);
        }
    }

    public void setListener(PurchaseListener listener) {
        this.listener = listener;
    }

    /**
     * The cast holds because buildPresenter returns a PurchaseGiftPresenter; only the gift's uid
     * goes to the presenter.
     */
    private void purchaseGift(GiftItem giftItem, View view) {
        ((PurchaseContract.PurchasePresenter) presenter).purchase(giftItem.getUid());
    }

    /**
     * A null expire time hides the row entirely; otherwise the time is formatted as a Jalali date
     * and placed into the from_expire_date string.
     */
    private void showExpireDate(Long expire) {
        if (expire != null) {
            String expireDate = TextFormatter.formatJalaliDate(expire);
            mExpireDate.setText(StringUtils.getString(R.string.from_expire_date, expireDate));
        } else {
            mExpireDate.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // Besides the base loading state, the button shows its own loading state, for example
        // while purchase waits for the server.
        super.setLoading(loading);
        mPurchaseGiftButton.setLoading(loading);
    }

    @Override
    public MvpContract.Presenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Overriding this changes what createPresenter returns; whatever it returns must be a
     * PurchasePresenter, because purchaseGift casts to that type.
     */
    public PurchaseContract.PurchasePresenter buildPresenter(){
        return new PurchaseGiftPresenter();
    }

    /**
     * Used in the order create, set gift and listener, then show. setGiftItem must run before
     * show, because the presenter's mGiftItem uses the same "gift_item" name and showGift
     * dereferences it.
     */
    public static class PurchaseGiftDialogBuilder{

        private PurchaseGiftDialogFragment activity;
        private FragmentActivity host;

        public PurchaseGiftDialogBuilder(FragmentActivity host) {
            this.host = host;
            this.activity = new PurchaseGiftDialogFragment();
        }

        public PurchaseGiftDialogBuilder setGiftItem(GiftItem item){
            // A fresh bundle replaces any earlier arguments, so calling setGiftItem twice keeps
            // only the last item.
            Bundle bundle = new Bundle();
            bundle.putParcelable("gift_item", item);
            this.activity.setArguments(bundle);
            return this;
        }

        public PurchaseGiftDialogBuilder setListener(PurchaseListener listener){
            activity.setListener(listener);
            return this;
        }

        public void show(){
            FragmentManager fManager = host.getSupportFragmentManager();
            activity.show(fManager, PurchaseGiftDialogFragment.class.getSimpleName());
        }
    }

    public interface PurchaseListener{
        void onGiftPurchased(GiftHistoryItem giftItem);
    }
}
