/*
 * Runs the splash startup chain. The app config is loaded first, which may lead to a forced or
 * optional update. Then a startup check runs, a passed deep link is resolved, and the selected
 * market is checked through the cart count or an active-branch check. openNextScreen then routes
 * to a notification target, a deep link target, login, main or region select. mNotifMetaData,
 * deepLinkData and pendingRedirect are shared across these steps. After a notification or deep
 * link redirect, onStop clears the consumed data and calls openNextScreen again, so normal routing
 * continues. Every failing step goes through handleStartupException with a retry of itself.
 */
package com.rendatro.app.ui.modules.splash;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.AppConfig;
import com.rendatro.app.data.model.DeepLinkMetaData;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.data.model.Version;
import com.rendatro.app.data.model.order.basket.Category;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BasePresenter;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.base.ViewCallback;
import com.rendatro.app.ui.modules.splash.SplashContract.RetryCallback;
import com.rendatro.app.ui.modules.splash.SplashContract.SplashPresenterContract;
import com.rendatro.app.ui.modules.splash.SplashContract.SplashView;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.util.analytics.PushSetup;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.prefs.AppPrefs;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class SplashPresenter extends BasePresenter<SplashView> implements SplashPresenterContract
{

    /**
     * Codes stored in pendingRedirect and read by onStop; DO_NOTHING means onStop has nothing to
     * resume.
     */
    private static final int DO_NOTHING = -1;
    private static final int STARTUP_FAILED = 1053;
    private static final int SHOW_MSG_FAILED = 1054;
    private static final int NOTIF_REDIRECTED = 1056;
    private static final int DEEP_LINK_REDIRECTED = 1057;

    /**
     * Written by the generated accessor in this package, which is why the two fields are not
     * private.
     */
    @AutoAccess (dataName = "notif_meta_data") NotifMetaData mNotifMetaData;
    @AutoAccess (dataName = "deep_link") String mDeepLink;

    /**
     * Result of resolving mDeepLink; it is set to null once handled so that openNextScreen stops
     * taking the deep link branch.
     */
    private DeepLinkMetaData deepLinkData;

    /**
     * Tells onStop how to resume startup, and is reset after every onStop.
     */
    private int pendingRedirect = DO_NOTHING;


    SplashPresenter() {}

    private static void openSubCategory(Category category, SplashView view)
    {
        view.openSubCategoryItems(AppData.INSTANCE.getMarketBranchKey(), category.getUid(), category.getName());
    }

    private static void openBasketView(SplashView view) { view.openMain(true); }

    /**
     * Once checkMarket completes, there are three outcomes. A selected, active branch loads the
     * cart count. A selected but inactive branch goes to checkMarketActive. No selection routes
     * straight on. A failure offers a retry of this same check.
     */
    private void checkMarketSelection()
    {
        dataSource.checkMarket(new DataSource.VoidCallback() {
            @Override
            public void onDone()
            {
                if (AppData.INSTANCE.marketSelected()) {
                    if (AppData.INSTANCE.getSelectedBranch().isActive()) {
                        loadMarketPage();
                    } else {
                        checkMarketActive();
                    }
                } else {
                    openNextScreen();
                }
            }

            @Override
            public void onError(ExceptionMessage exceptionMsg)
            {
                handleStartupException(exceptionMsg, SplashPresenter.this::checkMarketSelection);
            }
        });
    }

    /**
     * There are three outcomes. No connection shows a retry prompt. Unauthorized clears the
     * session and keeps routing with no retry. Any other error shows an error dialog whose OK
     * retries the step.
     */
    private void handleStartupException(ExceptionMessage exceptionMsg, RetryCallback retryCallback)
    {
        if (exceptionMsg.isNoInternetMessage()) {
            runOnUi(v -> showRetry(retryCallback, v));
        } else if (exceptionMsg.unAuthorized()) {
            dataSource.clearSession();
            openNextScreen();
        } else {
            runOnUi(v -> showErrorDialog(exceptionMsg, retryCallback, v));
        }
    }

    private static void showRetry(RetryCallback retryCallback, SplashView view)
    {
        view.setLoading(false);
        view.showMessageWithAction(retryCallback);
    }

    private static void openCategoryView(Category category, SplashView view)
    {
        view.openCategory(AppData.INSTANCE.getMarketBranchKey(), category.getUid(), category.getName());
    }

    private static void openWebViewUrl(String url, SplashView view) { view.openWebView(url); }

    /**
     * OK re-runs the failed step and cancel closes the splash.
     */
    private void showErrorDialog(ExceptionMessage exceptionMsg, RetryCallback retryCallback, SplashView view) {
        view.showExceptionMessage(exceptionMsg, new DialogHelper.DialogCallback() {
            @Override
            public void okBtnClicked()
            {
                retryCallback.retry();
            }

            @Override
            public void onCancel()
            {
                view.finish();
            }
        });
    }

    /**
     * The count itself is ignored; only a successful load lets startup continue to the next
     * screen.
     */
    private void loadMarketPage()
    {
        dataSource.loadCartCount(true, new DataSource.CountCallback() {
            @Override
            public void onResult(int count)
            {
                openNextScreen();
            }

            @Override
            public void onError(ExceptionMessage exceptionMsg)
            {
                handleStartupException(exceptionMsg, SplashPresenter.this::loadMarketPage);
            }
        });
    }

    /**
     * Routing has a fixed priority: a notification with a non-blank task, then resolved deep link
     * data, then login when there is no user, otherwise main or region select. firstLaunch is read
     * before routing, so the slider is queued after whichever screen was queued.
     */
    private void openNextScreen()
    {
        // The intro slider opens over the first screen of the first launch.
        boolean firstLaunch = AppPrefs.isFirstLaunch();
        // openNextScreen can run several times in one startup (after a redirect or a dismissed
        // prompt), so identity tracking repeats each time.
        AnalyticsTracker.trackUserIdentity(AppData.INSTANCE.getUser());
        if (mNotifMetaData != null && !StringUtils.isBlank(mNotifMetaData.getTask())) {
            processNotif();
        } else if (deepLinkData != null) {
            processDeepLink();
        } else if (!AppData.INSTANCE.hasUser()) {
            runOnUi(SplashView::openLogin);
        } else {
            if (AppData.INSTANCE.marketSelected()) {
                // The push tag follows the current branch key and is removed when no market is
                // selected.
                PushSetup.sendTag("market_branch", AppData.INSTANCE.getMarketBranchKey());
                runOnUi(this::openMainScreen);
            } else {
                PushSetup.deleteTag("market_branch");
                runOnUi(SplashView::openRegionSelect);
            }
            // Only this branch finishes the splash; the login and redirect branches keep it alive
            // so onStop can resume routing.
            runOnUi(MvpContract.View2::finish);
        }
        if (firstLaunch) {
            runOnUi(SplashView::openSlider);
        }
    }

    /**
     * A popup is shown first. Otherwise a task is dispatched only when a market is selected,
     * except "web_view", which needs none. Without a market, or for an unknown task such as
     * "popup_only" with the popup already shown, the notification is dropped and normal routing
     * runs.
     */
    private void processNotif()
    {
        if (mNotifMetaData.isShowPopup()) {
            runOnUi(this::showNotifPopupView);
        } else if (AppData.INSTANCE.marketSelected() || "web_view".equals(mNotifMetaData.getTask())) {
            ViewCallback<SplashView> viewRunnable;
            switch (mNotifMetaData.getTask()) {
                case "market_item":
                    viewRunnable = this::openNotifItem;
                    break;
                case "category_subitems":
                    viewRunnable = this::openNotifCategory;
                    break;
                case "sub_category":
                    viewRunnable = this::openNotifCategoryBranch;
                    break;
                case "order_detail":
                    viewRunnable = this::openOrderDetailView;
                    break;
                case "review":
                    viewRunnable = this::openReviewView;
                    break;
                case "referral":
                    viewRunnable = SplashView::openReferral;
                    break;
                case "web_view":
                    viewRunnable = this::openNotifWebView;
                    break;
                default:
                    pendingRedirect = DO_NOTHING;
                    mNotifMetaData = null;
                    openNextScreen();
                    return;
            }
            // With pendingRedirect set, the next onStop clears the notification and calls
            // openNextScreen.
            runOnUi(viewRunnable);
            pendingRedirect = NOTIF_REDIRECTED;
        } else {
            mNotifMetaData = null;
            openNextScreen();
        }
    }

    private void openMainScreen(SplashView view)
    {
        // The cached count observer is dropped before main opens, so main counts the current branch.
        dataSource.getLocalDataSource().stopCountObserver();
        view.openMain(false);
    }

    /**
     * An alert is handled first. A blank action is dropped. With no market selected, every action
     * except GO_TO_URL is dropped. Other actions build a view runnable from their payload.
     */
    private void processDeepLink()
    {
        if (!StringUtils.isBlank(deepLinkData.getAlert())) {
            runOnUi(this::showAlert);
        } else if (StringUtils.isBlank(deepLinkData.getAction()) || (!AppData.INSTANCE.marketSelected() && (!"GO_TO_URL".equals(deepLinkData.getAction()) || "GO_TO_REGION_SELECT".equals(deepLinkData.getAction())))) {
            deepLinkData = null;
            openNextScreen();
        } else {
            ViewCallback<SplashView> openViewRunnable = null;
            String action = deepLinkData.getAction();
            if ("GO_TO_REGION_SELECT".equals(action)) {
                openViewRunnable = SplashView::openRegionSelect;
            } else if ("GO_TO_MARKET_SELECT".equals(action)) {
                openViewRunnable = SplashView::openMarketSelect;
            } else if ("GO_TO_CATEGORY".equals(action)) {
                // A category of type "cat" opens the category screen and one of type "item" opens
                // its sub-category items.
                Category category = deepLinkData.getData("category", Category.class);
                if ("cat".equals(category.getType())) {
                    openViewRunnable = view -> openCategoryView(category, view);
                } else if ("item".equals(category.getType())) {
                    openViewRunnable = view -> openSubCategory(category, view);
                }
            } else if ("GO_TO_ITEM".equals(action)) {
                MarketItem marketItem = deepLinkData.getData("marketItem", MarketItem.class);
                openViewRunnable = view -> openMarketItem(marketItem, view);
            } else if ("GO_TO_BASKET".equals(action)) {
                openViewRunnable = SplashPresenter::openBasketView;
            } else if ("GO_TO_CHECKOUT".equals(action)) {
                openViewRunnable = SplashView::openCheckout;
            } else if ("GO_TO_ORDER_STATUS".equals(action)) {
                String orderCode = deepLinkData.getData("orderCode", String.class);
                openViewRunnable = view -> openOrderStatus(orderCode, view);
            } else if ("GO_TO_ORDER_STATUS_ITEMS".equals(action)) {
                String orderCode = deepLinkData.getData("orderCode", String.class);
                openViewRunnable = view -> openOrderItems(orderCode, view);
            } else if ("GO_TO_URL".equals(action)) {
                String url = deepLinkData.getData("url", String.class);
                openViewRunnable = view -> openWebViewUrl(url, view);
            } else if ("FINANCIAL_REPORT".equals(action)) {
                openViewRunnable = SplashView::openFinancialReport;
            } else {
                // SET_OFFCODE opens no screen; it stores the off code in AppData and startup
                // continues as if no deep link was given.
                if ("SET_OFFCODE".equals(action)) {
                    String offCode = deepLinkData.getData("offcode", String.class);
                    AppData.INSTANCE.setDeepLinkedOffCode(offCode);
                }
                deepLinkData = null;
                openNextScreen();
                return;
            }
            // A category of another type opens nothing and continues normal startup
            if (openViewRunnable == null) {
                deepLinkData = null;
                openNextScreen();
                return;
            }
            runOnUi(openViewRunnable);
            // onStop later clears deepLinkData and resumes routing.
            pendingRedirect = DEEP_LINK_REDIRECTED;
        }
    }

    private static void openMarketItem(MarketItem marketItem, SplashView view) { view.openMarketItemByUid(marketItem.getUid()); }

    private static void openOrderStatus(String orderCode, SplashView view) { view.openOrderDetail(orderCode); }

    private static void openOrderItems(String orderCode, SplashView view) { view.openOrderStatusItems(orderCode); }

    private void showAlert(SplashView view)
    {
        // The action clears the alert and processes the deep link again, so the second pass skips
        // this branch.
        view.showMessageWithAction(deepLinkData.getAlert(), this::clearAlertAndRetry);
    }

    /**
     * A resolved link is stored and market selection runs next, so its target opens only after
     * market state is known. The retry goes through a helper because "this" inside the anonymous
     * callback refers to the callback, not the presenter.
     */
    private void loadDeepLink()
    {
        dataSource.getRemoteDataSource().getDeepLink(mDeepLink, new DataSource.DeepLinkCallback() {
            private void retryLoadDeepLink()
            {
                loadDeepLink();
            }

            @Override
            public void onResult(DeepLinkMetaData deeplinkMetaData)
            {
                deepLinkData = deeplinkMetaData;
                checkMarketSelection();
            }

            @Override
            public void onError(ExceptionMessage exceptionMessage)
            {
                handleStartupException(exceptionMessage, this::retryLoadDeepLink);
            }
        });
    }

    private void clearAlertAndRetry()
    {
        deepLinkData.setAlert(null);
        processDeepLink();
    }

    private void openNotifItem(SplashView view) { view.openMarketItemByUid(mNotifMetaData.getMarketItemUid()); }

    private void openNotifCategory(SplashView view)
    {
        view.openSubCategoryItems(AppData.INSTANCE.getMarketBranchKey(), mNotifMetaData.getCatUid(), mNotifMetaData.getCatName());
    }

    private void openNotifCategoryBranch(SplashView view)
    {
        view.openCategory(AppData.INSTANCE.getMarketBranchKey(), mNotifMetaData.getCatUid(), mNotifMetaData.getCatName());
    }

    private void openNotifWebView(SplashView view) { view.openWebView(mNotifMetaData.getUrl()); }

    private void openReviewView(SplashView view) { view.openReview(mNotifMetaData.getOrderCode()); }

    private void openOrderDetailView(SplashView view) { view.openOrderDetail(mNotifMetaData.getOrderCode()); }

    /**
     * OK on a "popup_only" task ends notification handling. For any other task, OK turns the popup
     * off and dispatches the task through processNotif. Cancel drops the notification either way.
     */
    private void showNotifPopupView(SplashView view)
    {
        view.showNotifPopup(mNotifMetaData, new DialogHelper.DialogCallback() {
            @Override
            public void okBtnClicked()
            {
                if (mNotifMetaData.getTask().equals("popup_only")) {
                    pendingRedirect = DO_NOTHING;
                    mNotifMetaData = null;
                    openNextScreen();
                } else {
                    mNotifMetaData.setShowPopup(false);
                    processNotif();
                }
            }

            @Override
            public void onCancel()
            {
                pendingRedirect = DO_NOTHING;
                mNotifMetaData = null;
                openNextScreen();
            }
        });
    }

    /**
     * This is reached only for a selected but inactive branch, so a successful check always shows
     * the unavailable-market dialog, whose action continues routing.
     */
    private void checkMarketActive()
    {
        dataSource.getRemoteDataSource().checkMarketActive(new DataSource.VoidCallback() {
            @Override
            public void onDone()
            {
                runOnUi(this::showUnavailableMarketDialog);
            }

            @Override
            public void onError(ExceptionMessage msg)
            {
                handleStartupException(msg, this::retryCheckMarketActive);
            }

            private void retryCheckMarketActive() { checkMarketActive(); }

            private void showUnavailableMarketDialog(SplashView view) {
                view.showMessageIdWithAction(R.string.unavailable_market_dialog_content, this::continueToNextScreen);
            }

            private void continueToNextScreen()
            {
                openNextScreen();
            }
        });
    }

    /**
     * Shows loading and then fetches the config, ignoring the result if the view has already
     * detached. A comparison result of -1 against the minimum supported version forces an update.
     * Against the latest version it may offer an optional update unless the strategy is
     * "doNothing". Everything else continues to routeAfterConfig.
     */
    private void loadAppConfig()
    {
        runOnUi(SplashPresenter::showLoading);
        dataSource.getRemoteDataSource().getAppConfig(new DataSource.AppConfigCallback() {
            @Override
            public void onResult(AppConfig appConfig)
            {
                if (isViewDetached()) { return; }
                runOnUi(SplashView::onConfigLoaded);
                Version version = appConfig.getVersion();
                if (version != null && DeviceUtils.compareWithAppVersion(version.getMinimumSupportVersion()) == -1) {
                    runOnUi(view -> showForceUpdateView(version, view));
                } else if (version != null && DeviceUtils.compareWithAppVersion(version.getLatestVersion()) == -1 && !"doNothing".equals(version.getUpdateStrategy())) {
                    // The optional dialog is shown when the strategy is not "notifyUpdate", when
                    // the notify flag is set, or when the stored dismissed version compares as -1
                    // to the latest. Otherwise startup simply continues.
                    if (!"notifyUpdate".equals(version.getUpdateStrategy()) || AppPrefs.isNotifyUpdate() || DeviceUtils.compareVersions(AppPrefs.getLastVersionUpdate(), version.getLatestVersion()) == -1) {
                        runOnUi(view -> showOptionalUpdateDialog(version, view));
                    } else {
                        routeAfterConfig();
                    }
                } else {
                    routeAfterConfig();
                }
            }

            @Override
            public void onError(ExceptionMessage msg)
            {
                handleStartupException(msg, this::retryLoadAppConfig);
            }

            private void retryLoadAppConfig() { loadAppConfig(); }

            private void showForceUpdateView(Version version, SplashView view) { view.showForceUpdate(version); }

            private void showOptionalUpdateDialog(Version version, SplashView view) {
                view.showOptionalUpdate(version, new DialogHelper.DialogCallback() {
                    @Override
                    public void okBtnClicked()
                    {

                    }

                    @Override
                    public void onCancel()
                    {
                        // Recording the dismissed version and clearing the notify flag feed the
                        // "notifyUpdate" check above on later launches.
                        AppPrefs.setLastVersionUpdate(version.getLatestVersion());
                        AppPrefs.setNotifyUpdate(false);
                        routeAfterConfig();
                    }
                });
            }
        });
    }

    /**
     * After the startup check, a non-blank mDeepLink is resolved first; otherwise market selection
     * runs directly.
     */
    private void routeAfterConfig()
    {
        dataSource.checkStartup(new DataSource.VoidCallback() {
            @Override
            public void onDone()
            {
                if (StringUtils.isBlank(mDeepLink)) {
                    checkMarketSelection();
                } else {
                    loadDeepLink();
                }
            }

            @Override
            public void onError(ExceptionMessage exceptionMsg)
            {
                handleStartupException(exceptionMsg, this::retryRouteAfterConfig);
            }

            private void retryRouteAfterConfig() { routeAfterConfig(); }
        });
    }

    private static void showLoading(SplashView view)
    {
        view.setLoading(true);
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Every start re-runs the whole chain from the config load.
        loadAppConfig();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // Continue the startup flow once the redirected screen has been shown
        switch (pendingRedirect) {
            case STARTUP_FAILED:
                openNextScreen();
                break;
            case SHOW_MSG_FAILED:
                checkMarketSelection();
                break;
            case NOTIF_REDIRECTED:
                // Clearing the consumed notification makes openNextScreen fall through to the deep
                // link or normal routing instead of redirecting again.
                mNotifMetaData = null;
                openNextScreen();
                break;
            case DEEP_LINK_REDIRECTED:
                deepLinkData = null;
                openNextScreen();
                break;
        }
        // Resetting here stops a later stop without a redirect from repeating this routing.
        pendingRedirect = DO_NOTHING;
    }
}
