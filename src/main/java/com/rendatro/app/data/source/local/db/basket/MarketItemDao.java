/*
 * Reads and clears stored items for the current branch. getMarketItems takes the branch key from
 * AppData, fetches entities through getItemEntities and wraps each one as a MarketItem.
 * MarketItemDao_Impl supplies the SQL for the abstract methods and runs deleteAll and
 * getMarketItems each inside a transaction.
 */
package com.rendatro.app.data.source.local.db.basket;

import android.arch.lifecycle.LiveData;

import com.rendatro.app.AppData;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.MarketItemEntity;
import com.rendatro.app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class MarketItemDao {

    /**
     * Branches go first, so with foreign keys on their items cascade. deleteItems then removes any
     * items left over. MarketItemDao_Impl wraps both calls in one transaction.
     */
    public void deleteAll() {
        deleteBranches();
        deleteItems();
    }

    public abstract LiveData<Integer> observeItemCount(String branchKey);

    public abstract void deleteBranches();

    public abstract List<MarketItemEntity> getItemEntities(String branchKey);

    public abstract void deleteItems();

    public List<MarketItem> getMarketItems() {
        List<MarketItemEntity> entities = getItemEntities(AppData.INSTANCE.getMarketBranchKey());
        List<MarketItem> marketItems;
        // An empty result gives a new empty ArrayList, not the DAO's own list, so each caller
        // receives its own list to modify.
        if (!StringUtils.isEmptyList(entities)) {
            marketItems = new ArrayList<>(entities.size());
            for (MarketItemEntity e : entities) {
                marketItems.add(new MarketItem(e));
            }
        } else {
            marketItems = new ArrayList<>(1);
        }
        return marketItems;
    }

}
