/*
 * Drives the branch picker. On start it shows the region title and fetches branches for mRegion's
 * uid, and it first checks the local branch items when a market is already selected. A click on an
 * available branch is tracked and then routed. A guest saves the branch locally and goes to phone
 * verification. A signed-in user with an unchanged region and branch goes to splash. Otherwise the
 * branch is updated remotely, the geo point is sent, and the branch is saved locally before
 * routing. Each remote failure hides loading and passes a retry to handleException, and all view
 * calls go through runOnUi.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import com.rendatro.app.AppData;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;
import com.rendatro.app.ui.util.DialogHelper;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class SelectMarketPresenter extends BasePresenter<SelectMarketContract.View2>
        implements SelectMarketContract.Presenter {

    @AutoAccess(dataName = "region")
    Region mRegion;
    @AutoAccess(dataName = "geopoint")
    Coordinate geopoint;
    /**
     * Set by observeBranchSelection: true when the local store reports no branch items, false when
     * it returns them. When true, a changed branch skips the confirmation dialog and goes straight
     * to "MOVE".
     */
    private boolean isLoading = false;

    SelectMarketPresenter() {
    }

    @Override
    public void onStart() {
        super.onStart();
        runOnUi(this::updateRegionTitle);
        if (AppData.INSTANCE.marketSelected()) {
            observeBranchSelection();
        }
        loadBranches();
    }

    @Override
    public void onItemClick(int clickedPosition, MarketBranch clickedItem) {
        handleBranchClick(clickedPosition, clickedItem);
    }

    public void handleBranchClick(int clickedPosition, final MarketBranch clickedItem) {
        // A click on an unavailable branch does nothing, not even analytics.
        if (!MarketBranch.isAvailable(clickedItem)) {
            return;
        }

        PushSetup.sendTag("market_branch", clickedItem.getKey());

        AnalyticsTracker.trackBranchSelect(mRegion, clickedItem);

        // A guest only stores the geo point locally; no remote branch update is made.
        if (!AppData.INSTANCE.hasUser()) {
            AppData.INSTANCE.setLastGeoPoint(geopoint);
            saveSelectedBranch(clickedItem);
            return;
        }

        // Example: stored branch key "A" and clicked key "B" gives true. With no stored branch it
        // stays false, so a signed-in user's first pick (locationSetup false) goes straight to
        // "MOVE" without a dialog.
        boolean isBranchChanged = AppData.INSTANCE.getSelectedBranch() != null &&
                !AppData.INSTANCE.getSelectedBranch().getKey().equals(clickedItem.getKey());
        boolean isRegionChanged = AppData.INSTANCE.getSelectedRegion() != null &&
                !AppData.INSTANCE.getSelectedRegion().getUid().equals(mRegion.getUid());
        boolean locationSetup = AppData.INSTANCE.getSelectedBranch() != null &&
                AppData.INSTANCE.getSelectedRegion() != null;

        // Picking the same branch in the same region again just returns to splash, with no network
        // calls.
        if (!isRegionChanged && !isBranchChanged && locationSetup) {
            runOnUi(SelectMarketContract.View2::navigateToSplash);
            return;
        }

        // The dialog appears only when a different branch was stored and isLoading is false. All
        // other cases go straight to "MOVE".
        if (!isLoading && isBranchChanged) {
            confirmBranch(clickedItem);
        } else {
            updateBranchSelection(clickedItem, "MOVE");
        }
    }

    @Override
    public void onRegionSelected(Region region) {
        // mRegion is replaced before loadBranches, so the fetch and any later branch update use
        // the new region's uid.
        mRegion = region;
        runOnUi(this::showRegion);
        loadBranches();
    }

    private void observeBranchSelection() {
        dataSource.getLocalDataSource().getBranchItems(new DataSource.BranchItemsCallback() {
            @Override
            public void onResult(MarketBranch selectedBranch, List<MarketItem> branchItems) {
                isLoading = false;
            }

            @Override
            public void onEmpty() {
                isLoading = true;
            }
        });
    }

    private void saveSelectedBranch(final MarketBranch clickedItem) {
        dataSource.getLocalDataSource().selectBranch(mRegion, clickedItem);

        // hasUser is read here, outside the lambda, so the route depends on the state at save time
        // and not on when the view runs it.
        boolean hasUser = AppData.INSTANCE.hasUser();
        runOnUi(view -> navigateByUser(hasUser, view));
    }

    private static void navigateByUser(boolean hasUser, SelectMarketContract.View2 view) {
        if (hasUser) {
            view.navigateToSplash();
        } else {
            view.navigateToPhoneVerification();
        }
    }

    private void confirmBranch(MarketBranch clickedItem) {
        runOnUi(view -> askSwitchConfirmation(clickedItem, view));
    }

    private void updateBranchSelection(final MarketBranch clickedItem, final String mergeMode) {
        runOnUi(SelectMarketPresenter::showProgress);
        // mergeMode ("MOVE" or "CLEAR" here) is passed to updateBranch unchanged. On success,
        // switchBranch runs with the presenter's current geopoint.
        dataSource.updateBranch(clickedItem.getKey(), mRegion.getUid(), mergeMode, new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                switchBranch(clickedItem, geopoint);
            }

            @Override
            public void onError(ExceptionMessage message) {
                runOnUi(SelectMarketPresenter::hideLoading);
                // The retry repeats the same branch and merge mode, and shows progress again.
                handleException(message, () -> retryUpdateSelection(clickedItem, mergeMode));
            }

            private void retryUpdateSelection(MarketBranch clickedItem, String mergeMode) {
                updateBranchSelection(clickedItem, mergeMode);
            }
        });
    }

    private static void showProgress(SelectMarketContract.View2 view) {
        view.setLoading(true);
    }

    private static void hideLoading(SelectMarketContract.View2 view) {
        view.setLoading(false);
    }

    private void switchBranch(final MarketBranch clickedItem, Coordinate geopoint) {
        runOnUi(SelectMarketPresenter::showLoading);
        // The geo point is stored before the remote call, and the call sends that stored value, so
        // it stays saved even if the call fails.
        AppData.INSTANCE.setLastGeoPoint(geopoint);
        dataSource.getRemoteDataSource().updateGeoPoint(AppData.INSTANCE.getLastGeoPoint(), new DataSource.VoidCallback() {
            @Override
            public void onDone() {
                saveSelectedBranch(clickedItem);
            }

            @Override
            public void onError(ExceptionMessage message) {
                runOnUi(SelectMarketPresenter::hideLoading);
                handleException(message, () -> retrySwitchBranch(clickedItem, geopoint));
            }

            private void retrySwitchBranch(MarketBranch clickedItem, Coordinate geopoint) {
                switchBranch(clickedItem, geopoint);
            }
        });
    }

    private static void showLoading(SelectMarketContract.View2 view) {
        view.setLoading(true);
    }

    private void askSwitchConfirmation(MarketBranch clickedItem, SelectMarketContract.View2 view) {
        // Cancel picks "CLEAR" and OK picks "MOVE". Both go on with the update, so neither button
        // stops the branch switch.
        view.showMessageWithAction(new DialogHelper.DialogCallback() {

            @Override
            public void onCancel() {
                updateBranchSelection(clickedItem, "CLEAR");
            }

            @Override
            public void okBtnClicked() {
                updateBranchSelection(clickedItem, "MOVE");
            }
        });
    }

    private void updateRegionTitle(SelectMarketContract.View2 view) {
        view.showRegion(mRegion);
    }

    private void showRegion(SelectMarketContract.View2 view) {
        view.showRegion(mRegion);
    }

    private void loadBranches() {
        runOnUi(SelectMarketPresenter::showBranchLoading);
        // mRegion must be non-null here. On error, the retry restarts the whole load, including
        // the loading indicator.
        dataSource.getRemoteDataSource().fetchBranches(mRegion.getUid(), new DataSource.MarketBranchesCallback() {
            @Override
            public void onResult(List<MarketBranch> data) {
                runOnUi(view -> showBranches(data, view));
            }

            @Override
            public void onError(ExceptionMessage message) {
                handleException(message, this::retry);
            }

            private void retry() {
                loadBranches();
            }
        });
    }

    private static void showBranches(List<MarketBranch> data, SelectMarketContract.View2 view) {
        // Loading is turned off before the new adapter is set, so the list becomes visible again.
        view.setLoading(false);
        view.showMarketBranches(data);
    }

    private static void showBranchLoading(SelectMarketContract.View2 view) {
        view.setLoading(true);
    }
}
