/*
 * Declares the on-device store operations: branch selection, profile update, reads of the user,
 * basket and single items, basket replacement and sync, and a live basket count. Reads answer
 * through DataSource listener types instead of return values; getCartCount is the only method that
 * returns a value directly.
 */
package com.rendatro.app.data.source.local;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.api.Basket;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.List;

/**
 * Local (database backed) data source.
 */
public interface LocalDataSource {

    void selectBranch(Region region, MarketBranch branch);

    void updateProfile(Profile profile);

    void getUser(DataSource.UserListener listener);

    void getBranchItems(DataSource.BranchItemsCallback callback);

    void getBasketItems(DataSource.BasketItemsListener basketItemsListener);

    void addItem(MarketItem marketItem);

    void replaceBasket(List<MarketItem> marketItemList);

    void syncBaskets(List<Basket> syncResponses, DataSource.BasketItemsListener basketItemsListener);

    void clearBasket();

    void stopCountObserver();

    void refreshBasketCount();

    void getMarketItem(String uniqueId, DataSource.MarketItemListener marketItemListener);

    int getCartCount();

    void notifyBasketCleared();
}
