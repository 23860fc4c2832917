/*
 * Defines both sides of the previously bought items screen. The presenter receives item taps and
 * scroll positions for paging. The view opens an item, replaces or extends the list, and toggles a
 * loading-more footer.
 */
package com.rendatro.app.ui.modules.home.my_items.previous_bought_items;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface PreviousBoughtItemsContract {

    interface Presenter extends MvpContract.Presenter<View2>, BaseViewHolder.OnItemClickListener<MarketItem> {

        void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItemPosition);

    }

    interface View2 extends MvpContract.View2 {

        void openMarketItem(MarketItem marketItem);

        void showItems(List<MarketItem> list);

        void appendItems(List<MarketItem> list);

        void setLoadingMore(boolean is);

    }
}
