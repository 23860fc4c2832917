/*
 * Declares the view and presenter for the gift purchase dialog. The presenter takes a gift
 * identifier string and reports back through showPurchaseSuccess, and showGift displays the item
 * on offer.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import com.rendatro.app.data.model.giftshop.GiftItem;
import com.rendatro.app.data.model.giftshop.history.GiftHistoryItem;
import com.rendatro.app.ui.base.MvpContract;

interface PurchaseContract {

    interface PurchaseView extends MvpContract.View2 {

        void showGift(GiftItem giftItem);
        void showPurchaseSuccess(GiftHistoryItem giftItem);
    }

    interface PurchasePresenter extends MvpContract.Presenter<PurchaseView>{

        void purchase(String code);
    }
}
