/*
 * Defines the contract between the favourites list screen and its presenter. The view renders,
 * inserts, removes and pages market items and reports item clicks. The presenter also observes
 * notifications and reacts to scroll positions to load more.
 */
package com.rendatro.app.ui.modules.home.my_items.favourite;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface FavouriteContract {

  interface View extends MvpContract.View2, BaseViewHolder.OnItemClickListener<MarketItem> {

    /**
     * position is the index at which the item is inserted into the list, not an index to
     * overwrite.
     */
    void updateItem(MarketItem item, int position);

    void removeItem(MarketItem item);

    void showItems(List<MarketItem> items);

    void appendItems(List<MarketItem> items);

    void setLoadingVisible(boolean visible);

    List<MarketItem> getItems();
  }

  interface Presenter extends MvpContract.Presenter<View>, NotificationCenter.Observer {
    /**
     * Receives the list's layout counts on each scroll, so the presenter can decide whether to
     * fetch the next page.
     */
    void onListScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItemPosition);
  }
}
