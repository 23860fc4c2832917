/*
 * Pairs the presenter and view interfaces for the market item detail screen. The presenter
 * receives user actions such as quantity steps, favourite toggling, comment input from the input
 * dialog and replacement choices, and it also observes notifications. The view renders what the
 * presenter pushes to it. The view additionally acts as the image-pager click listener and as the
 * click listener for suggested items.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import com.rendatro.app.data.model.Description;
import com.rendatro.app.data.model.order.basket.MarketItemOption;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface MarketItemInfoContract {

  interface MarketItemInfoPresenterContract extends
      MvpContract.Presenter<MarketItemInfoViewContract>, NotificationCenter.Observer,
      InputDialog.OnInputSubmitListener {

    void increaseQuantity();

    void decreaseQuantity();

    void toggleFavourite();

    MarketItem getMarketItem();

    String getComment();

    /**
     * In the presenter, true maps to the "replaceByShopper" strategy and false maps to
     * "callCustomer"; no replacement item is sent in either case.
     */
    void requestReplacement(boolean byShopper);

    /**
     * Sends the "pickChosenReplacement" strategy together with the given item.
     */
    void pickReplacement(MarketItem item);
  }

  interface MarketItemInfoViewContract extends MvpContract.View2,
      MarketItemImagePagerAdapter.OnImageClickListener,
      BaseViewHolder.OnItemClickListener<MarketItem> {

    void showMarketItem(MarketItem marketItem);

    /**
     * Both values are step counts rather than units; a count below the minimum is treated as not
     * in the basket.
     */
    void showQuantity(int quantityStepCount, int minimumQuantityStepCount);

    void showMarketItemOption(MarketItemOption marketItemOption);

    void showSuggestedItems(List<MarketItem> marketItems);

    void showComment(String comment);

    void showDescriptions(List<Description> descriptions);

    void setFavouriteState(boolean favouriteState);

    void showHealthAppleUrl(String healthAppleUrl);
  }
}
