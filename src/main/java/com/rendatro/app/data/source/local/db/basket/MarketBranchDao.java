/*
 * Keeps a single selected branch: saveBranch first calls deleteAll, then inserts an entity built
 * from the given branch with selected set to true.
 */
package com.rendatro.app.data.source.local.db.basket;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.source.local.db.entity.MarketBranchEntity;

public abstract class MarketBranchDao {

    public abstract void insert(MarketBranchEntity branch);

    public abstract MarketBranchEntity getBranchByKey(String marketBranchKey);

    abstract void deleteAll();

    public void saveBranch(MarketBranch branch) {
        deleteAll();
        MarketBranchEntity branchEnt = new MarketBranchEntity(branch);
        branchEnt.setSelected(true);
        insert(branchEnt);
    }

}
