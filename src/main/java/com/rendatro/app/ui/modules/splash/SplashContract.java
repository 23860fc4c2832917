/*
 * Declares the two sides of the splash screen. The view has one navigation method for each place
 * startup can lead, plus dialogs for updates, notification popups and retry prompts. The presenter
 * calls these methods once it has decided where startup goes.
 */
package com.rendatro.app.ui.modules.splash;

import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.data.model.Version;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.util.DialogHelper;

public interface SplashContract
{

    interface SplashPresenterContract extends MvpContract.Presenter<SplashView> { }


    interface SplashView extends MvpContract.View2
    {
        void openLogin();

        void openRegionSelect();

        void openMarketSelect();

        void openCheckout();

        void openCategory(String branchKey, String category, String title);

        void openSubCategoryItems(String branchKey, String category, String title);

        void openMarketItemByUid(String marketItemUid);

        void openFinancialReport();

        void openOrderStatusItems(String orderCode);

        void openOrderDetail(String orderCode);

        void openReview(String orderCode);

        void openReferral();

        void openWebView(String url);

        void showOptionalUpdate(Version version, DialogHelper.DialogCallback callback);

        void showForceUpdate(Version version);

        void showMessageWithAction(RetryCallback retryCallback);

        /**
         * When openBasket is true, main opens on the basket; the presenter passes true only for a
         * basket deep link.
         */
        void openMain(boolean openBasket);

        void showNotifPopup(NotifMetaData metaData, DialogHelper.DialogCallback callback);

        void onConfigLoaded();
        void openSlider();
    }

    /**
     * Handed to retry and error prompts; retry re-runs the startup step that failed.
     */
    interface RetryCallback
    {
        void retry();
    }
}
