/*
 * Declares the gift tab's view and presenter roles: the view also receives gift item clicks and
 * image selections, and the presenter also receives completed purchases from the purchase dialog.
 */
package com.rendatro.app.ui.modules.giftshop.gift;

import com.rendatro.app.data.model.giftshop.GiftCategory;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.giftshop.gift.purchasegift.PurchaseGiftDialogFragment;
import com.rendatro.app.ui.modules.giftshop.history.ImageViewDialog;

import java.util.List;

interface GiftContract {
    interface View
            extends MvpContract.View2, GiftItemAdapter.OnItemClickListener, ImageViewDialog.ImageSelectListener {
        void showCategories(List<GiftCategory> itemList);

        /**
         * Called with the history entry of a finished purchase.
         */
        void showPurchaseSuccess(GiftHistoryItem historyItem);
    }

    interface Presenter extends MvpContract.Presenter<View>, PurchaseGiftDialogFragment.PurchaseListener {
    }
}
