/*
 * Loads branch details from the remote source each time onStart runs and passes them to the view.
 * On error, it gives handleException a reference to loadBranch so the same load can be retried.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import com.rendatro.app.data.model.AboutMarketBranch;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

public class AboutMarketBranchPresenter extends BasePresenter<AboutMarketBranchContract.AboutView> implements AboutMarketBranchContract.AboutPresenter {

    AboutMarketBranchPresenter() {
    }

    private void loadBranch() {
        dataSource.getRemoteDataSource().loadAboutMarketBranch(new DataSource.AboutBranchCallback() {
            @Override
            public void onResult(final AboutMarketBranch branch) {
                runOnView(view -> showBranchToView(branch, view));
            }

            @Override
            public void onError(ExceptionMessage error) {
                handleException(error, AboutMarketBranchPresenter.this::loadBranch);
            }
        });
    }

    private static void showBranchToView(AboutMarketBranch branch, AboutMarketBranchContract.AboutView view) {
        // Loading is turned off first so the content layout is visible before showBranch fills or
        // hides its sections.
        view.setLoading(false);
        view.showBranch(branch);
    }

    @Override
    public void onStart() {
        super.onStart();
        loadBranch();
    }

}
