/*
 * Shows the result of a gift purchase: the gift's image and name, plus one line whose text and tap
 * action depend on the gift type. The builder sets the history item and the image listener
 * directly on the instance before show, and initViews reads them once the views are bound. Tapping
 * that line either copies a code, or closes the dialog and passes an image URL to the listener.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.base.BaseDialogFragment2;
import com.rendatro.app.ui.modules.giftshop.history.ImageViewDialog;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;

public class PurchaseSuccessDialogFragment extends BaseDialogFragment2 {

    @BindView(R.id.image)
    ImageView mGiftImage;

    @BindView(R.id.name)
    TextView mGiftName;

    @BindView(R.id.type)
    TextView mGiftType;

    /**
     * The history item is set only by the setter, not the arguments, so it is null after the
     * fragment is recreated and the dialog then closes.
     */
    private GiftHistoryItem giftHistoryItem;
    /**
     * Set only through setListener, so it may be null; openImage checks before calling it.
     */
    private ImageViewDialog.ImageSelectListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_purchase_success_dialog;
    }

    @Override
    protected void initViews(View rootView) {
        // Without a history item there is nothing to show, so the dialog closes and skips binding.
        if (giftHistoryItem == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageUtils.loadImage(mGiftImage, giftHistoryItem.getGift().getImageUrl());
        mGiftName.setText(giftHistoryItem.getGift().getName());
        String giftType = giftHistoryItem.getGift().getType();

        // Green is the default and only "item" switches to black. Any type other than the three
        // below keeps the layout's text and gets no click action, but still turns green.
        int textColor = ViewUtils.getColor(R.color.text_green);

        // Example: type "code" with code "AB12" shows the your_gift_code text with that code, a
        // copy icon at the start and green text; tapping it copies "AB12".
        if ("item".equals(giftType)) {
            textColor = ViewUtils.getColor(R.color.text_black);
            mGiftType.setText(R.string.hint_gift_success_purchase);
        } else if ("code".equals(giftType)) {
            String code = giftHistoryItem.getCode();
            mGiftType.setText(StringUtils.getString(R.string.your_gift_code, code));

            ViewUtils.setDrawableStart(mGiftType, R.drawable.ic_copy);
            mGiftType.setOnClickListener(view -> copyCode(code, view));
        }else if("image".equals(giftType)){
            mGiftType.setText(R.string.label_view_image);
            mGiftType.setOnClickListener(view -> openImage(view));
        }

        mGiftType.setTextColor(textColor);
    }

    private void copyCode(String code, View view) {
        DialogHelper.copyToClipboard(getContext(), code);
    }

    private void openImage(View view) {
        // The dialog closes before the listener runs; the giftHistoryItem field still holds the
        // item, so its URL can be read after dismissal.
        dismissAllowingStateLoss();
        if( listener != null ){
            listener.onImageUrlSelected(giftHistoryItem.getImageUrl());
        }
    }

    public void setGiftHistoryItem(GiftHistoryItem giftHistoryItem) {
        this.giftHistoryItem = giftHistoryItem;
    }

    public void setListener(ImageViewDialog.ImageSelectListener listener) {
        this.listener = listener;
    }
    
    /**
     * Holds one fragment instance from construction; its setters write fields on that instance
     * directly instead of into arguments.
     */
    public static class PurchaseSuccessDialogBuilder{
        
        private PurchaseSuccessDialogFragment activity;
        private FragmentActivity host;

        public PurchaseSuccessDialogBuilder(FragmentActivity host) {
            this.activity = new PurchaseSuccessDialogFragment();
            this.host = host;
        }

        public PurchaseSuccessDialogBuilder setGiftHistoryItem(GiftHistoryItem item){
            this.activity.setGiftHistoryItem(item);
            return this;
        }

        public PurchaseSuccessDialogBuilder setListener(ImageViewDialog.ImageSelectListener listener){
            this.activity.setListener(listener);
            return this;
        }

        public void show(){
            FragmentManager fManager = host.getSupportFragmentManager();
            activity.show(fManager, PurchaseSuccessDialogFragment.class.getSimpleName());
        }
    }
}
