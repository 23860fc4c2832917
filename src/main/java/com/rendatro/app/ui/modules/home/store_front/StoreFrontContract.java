/*
 * Defines what the store front presenter and its view exchange. The presenter takes category,
 * market item and ad block clicks through the adapter listener interfaces it extends. The view
 * takes the results through its show and open methods.
 */
package com.rendatro.app.ui.modules.home.store_front;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.adapters.AdBlockAdapter;
import com.rendatro.app.ui.adapters.MarketItemAdapter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface StoreFrontContract {

  /**
   * Joins the presenter lifecycle with three click listener interfaces, so one presenter object
   * can serve as the listener for each adapter.
   */
  interface StoreFrontPresenter extends MvpContract.Presenter<StoreFrontView>,
      BaseViewHolder.OnItemClickListener<Category>,
      MarketItemAdapter.OnMarketItemClickListener,
      AdBlockAdapter.AdBlockListener {


  }

  interface StoreFrontView extends MvpContract.View2 {

    void showStoreInfo(MarketBranch branch, Region region);

    /**
     * Both texts arrive in one call; the presenter takes the opening hours from the branch in the
     * fetched store front response.
     */
    void showStoreMessage(String message, String openingHours);

    void showCategories(List<Category> categories);

    void showReferralImage(String referralImage);

    void showRatingDialog();

    void showMarketItem(MarketItem item);

    void showCategory(String categoryUid, String title);

    void showItem(String uid, String title);

    void openUrl(String url);
  }
}
