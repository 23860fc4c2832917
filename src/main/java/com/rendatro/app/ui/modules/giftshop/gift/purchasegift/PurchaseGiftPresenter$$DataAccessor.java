/*
 * Copies the presenter's mGiftItem to and from a Bundle under the "gift_item" key. Reading leaves
 * the field unchanged when the key is absent; saving always writes, even a null value.
 */
package com.rendatro.app.ui.modules.giftshop.gift.purchasegift;

import android.os.Bundle;

import com.rendatro.app.data.model.giftshop.GiftItem;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class PurchaseGiftPresenter$$DataAccessor<T extends PurchaseGiftPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T target, Bundle saved) {
        if (saved.containsKey("gift_item")){target.mGiftItem = (GiftItem)DataAutoAccess.getCastData("gift_item", saved);}
    }

    @Override
    public void saveData(T target, Bundle out) {
        out.putParcelable("gift_item", target.mGiftItem);
    }
}
