/*
 * MVP contract for the basket drawer screen. View2 is what the presenter drives: branch and market
 * name, basket rows, total price, active orders, the missed-items sheet and the empty state.
 * Presenter is what the view calls to refresh, remove an item, check out or clear the basket.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.basket.BasketItemAdapter;
import com.rendatro.app.ui.modules.order.checkout.MissedItemsBottomSheet;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface BasketContract {

    /**
     * Besides the display methods, the view also receives adapter remove callbacks, state-layout
     * changes and item clicks for MarketItem rows.
     */
    interface View2 extends MvpContract.View2, BasketItemAdapter.ItemRemoveCallback, StateLayout.StateChangeListener, BaseViewHolder.OnItemClickListener<MarketItem> {
        void setMarketBranch(MarketBranch branch);

        void setBasketItems(List<MarketItem> bis);

        void showMissedItems(List<MarketItem> items, MissedItemsBottomSheet.OnDialogHideListener listener);

        void setMarketName(String res);

        void setActiveOrders(List<ActiveOrder> orders);

        void setActiveOrderButtonVisible(boolean visible);

        /**
         * The presenter reads rows from this adapter and removes rows from it in place, so it must
         * return the adapter that backs the shown list.
         */
        BasketItemAdapter getAdapter();

        void setTotalPrice(String formatted);

        void showEmptyBasket();
    }

    /**
     * Presenter is also a NotificationCenter observer, so basket change events reach it directly.
     */
    interface Presenter extends NotificationCenter.Observer, MvpContract.Presenter<BasketContract.View2> {
        void refresh();

        void removeItem(MarketItem item);

        /**
         * isPatchOrder selects between checking out a new order and adding to an existing one.
         */
        void checkout(boolean isPatchOrder);

        void clearBasketItems();
    }
}
