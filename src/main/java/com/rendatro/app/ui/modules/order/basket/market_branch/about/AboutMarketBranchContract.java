/*
 * Groups the interfaces that tie this screen together: the activity acts as AboutHost, the
 * fragment as AboutView, and a presenter drives that view.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import com.rendatro.app.data.model.AboutMarketBranch;
import com.rendatro.app.ui.base.MvpContract;

class AboutMarketBranchContract {

    interface AboutHost {
        void selectFirstTab();
    }

    interface AboutView extends MvpContract.View2 {
        void showBranch(AboutMarketBranch branch);
    }

    interface AboutPresenter extends MvpContract.Presenter<AboutView> {

    }

}
