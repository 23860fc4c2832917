/*
 * Declares the lookups and writes for stored market items and builds two composite writes on them:
 * an insert that fills a missing branch key, and an upsert. The upsert caps the quantity step
 * count, then inserts a new item or updates only the count of one already stored.
 */
package com.rendatro.app.data.source.local.db.basket;

import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.MarketItemEntity;
import com.rendatro.app.util.StringUtils;

import java.util.List;

public abstract class MarketItemDao2 {


	public abstract MarketItemEntity findByUid(String uid);

	public abstract List<MarketItemEntity> findByBranchKey(String branchKey);

	public abstract void clearAll();

	public abstract void insert(MarketItemEntity entity);

	public abstract void update(MarketItemEntity entity);

	public abstract Integer getQuantityStepCount(String uid);

	public void insertWithBranchKey(MarketItemEntity entity, String branchKey) {
		// branchKey fills the entity's key only when StringUtils.isBlank reports it blank; a key
		// the entity already has is kept.
		if (StringUtils.isBlank(entity.getMarketBranchKey())) {
			entity.setMarketBranchKey(branchKey);
		}
		insert(entity);
	}

	/**
	 * Caps the quantity step count at the maximum, then inserts the item, or, if it is
	 * already stored, only updates the stored quantity step count.
	 */
	public void upsert(MarketItem marketItem, String branchKey) {
		// For a count of 12 and a maximum of 10, the item's count becomes 10 before either path
		// stores it. The passed object itself is changed, and no lower bound is applied.
		if (marketItem.getQuantityStepCount() > marketItem.getMaximumQuantityStepCount()) {
			marketItem.setQuantityStepCount(marketItem.getMaximumQuantityStepCount());
		}

		MarketItemEntity existingEntity = findByUid(marketItem.getUid());
		if (existingEntity == null) {
			MarketItemEntity entity = new MarketItemEntity(marketItem);
			insertWithBranchKey(entity, branchKey);
		} else {

			// Only the step count is copied; the stored title, prices and branch key stay as they
			// were, and branchKey is not used on this path.
			existingEntity.setQuantityStepCount(marketItem.getQuantityStepCount());
			update(existingEntity);
		}
	}
}
