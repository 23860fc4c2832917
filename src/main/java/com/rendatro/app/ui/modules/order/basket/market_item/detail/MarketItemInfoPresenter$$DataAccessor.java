/*
 * Copies the presenter's two auto-access fields to and from a Bundle under the same keys their
 * annotations name.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import android.os.Bundle;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;

public class MarketItemInfoPresenter$$DataAccessor<T extends MarketItemInfoPresenter> implements DataAutoAccess.DataAccessor<T> {
    @Override
    public void getData(T presenter, Bundle bundle) {
        // Each field is overwritten only when its key exists, so missing keys leave the
        // presenter's current values untouched.
        if (bundle.containsKey("market_item")) {
            presenter.mMarketItem = (MarketItem) DataAutoAccess.getCastData("market_item", bundle);
        }

        if (bundle.containsKey("market_item_uid")) {
            presenter.mMarketItemUid = (String) DataAutoAccess.getCastData("market_item_uid", bundle);
        }

    }

    @Override
    public void saveData(T presenter, Bundle bundle) {
        // Both keys are always written, even when the values are null.
        bundle.putParcelable("market_item", presenter.mMarketItem);
        bundle.putString("market_item_uid", presenter.mMarketItemUid);
    }
}
