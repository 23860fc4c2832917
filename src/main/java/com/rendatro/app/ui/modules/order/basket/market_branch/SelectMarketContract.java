/*
 * Pairs the branch picker's view, which shows a region and its branches and navigates onward, with
 * a presenter that also takes branch row clicks and region changes.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface SelectMarketContract {
    interface View2 extends MvpContract.View2 {

        void showRegion(Region region);

        void showMarketBranches(List<MarketBranch> data);

        void navigateToSplash();

        void navigateToPhoneVerification();
    }

    interface Presenter extends MvpContract.Presenter<View2>, BaseViewHolder.OnItemClickListener<MarketBranch> {

        void onRegionSelected(Region region);
    }
}
