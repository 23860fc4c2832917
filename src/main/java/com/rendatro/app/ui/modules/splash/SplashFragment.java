/*
 * Implements the splash view for SplashPresenter. It shows the loading state, the error-and-retry
 * state, and the update and offer dialogs. It also turns each navigation call from the presenter
 * into an activity start, with the extras the target screen reads. openLogin finishes the host
 * activity and openMain clears the task through its flags. The routes that just call startActivity
 * leave the splash underneath the opened screen. For retry, the presenter hands in a callback,
 * which the retry button runs after switching back to the loading state.
 */
package com.rendatro.app.ui.modules.splash;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.data.model.Version;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.SliderActivity;
import com.rendatro.app.ui.modules.WebViewActivity;
import com.rendatro.app.ui.modules.home.HomeActivity;
import com.rendatro.app.ui.modules.login.LoginActivity;
import com.rendatro.app.ui.modules.order.basket.category.SubCategoryActivity;
import com.rendatro.app.ui.modules.order.basket.category.sub.CategoryItemActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderActivity;
import com.rendatro.app.ui.modules.order.financial_report.FinancialReportActivity;
import com.rendatro.app.ui.modules.order.history.detail.OrderDetailActivity;
import com.rendatro.app.ui.modules.order.history.items.OrderItemsActivity;
import com.rendatro.app.ui.modules.order.review.ReviewActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.settings.referral.ReferralActivity;
import com.rendatro.app.ui.widget.AppLogo;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.LoadIndicator;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.DialogHelper;

public class SplashFragment
        extends BaseFragment
        implements SplashContract.SplashView {

    @BindView(R.id.splash_indicator_load) LoadIndicator mSplashLoadingIndicator;
    @BindView(R.id.txt_error) FontTextView mErrorTxt;
    @BindView(R.id.btn_retry) ImageView mRetryBtn;
    @BindView(R.id.app_logo) AppLogo mAppLogo;

    public static SplashFragment newInstance() {
        return new SplashFragment();
    }

    @Override
    protected int getLayoutId() {
        // Screen-view tracking rides on the layout lookup, so it fires whenever the base class
        // requests the layout id.
        AnalyticsTracker.trackScreenView("splash page");
        return R.layout.fragment_splash;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void openMarketItemByUid(String uid) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        // The target screen receives the uid under "market_item_uid".
        intent.putExtra("market_item_uid", uid);
        startActivity(intent);
    }

    @Override
    public void onConfigLoaded() {
        // Lets the logo redraw once the presenter reports that configuration has loaded.
        mAppLogo.refresh();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Entering the loading state hides any earlier error text and retry button. Leaving it
        // does not bring them back; showMessageWithAction does that.
        if (isLoading) {
            mErrorTxt.setVisibility(View.INVISIBLE);
            mRetryBtn.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the indicator's space, so the layout does not shift as
        // loading toggles.
        mSplashLoadingIndicator.setVisibility(isLoading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void openSlider() {
        startActivity(new Intent(getActivity(), SliderActivity.class));
    }

    @Override
    public void openRegionSelect() {
        Intent intent = new Intent(getActivity(), SelectRegionActivity.class);
        // The region screen receives can_back set to false when opened from the splash.
        intent.putExtra("can_back", false);
        startActivity(intent);
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Only the login route closes the splash here; the other routes leave it in place, except
        // openMain, which clears the task.
        finish();
    }

    @Override
    public void openMarketSelect() {
        // Delegates to the market screen's own start helper, so any flags or finishing it applies
        // are decided there.
        SelectMarketActivity.start(getActivity());
    }

    @Override
    public void openSubCategoryItems(String marketBranchKey, String categoryKey, String marketBranchName) {
        // openCategory puts the same three extras under the same keys; only the target activity
        // differs.
        Intent intent = new Intent(getActivity(), CategoryItemActivity.class);
        intent.putExtra("market_branch_key", marketBranchKey);
        intent.putExtra("category_uid", categoryKey);
        intent.putExtra("category_name", marketBranchName);
        startActivity(intent);
    }

    @Override
    public void openCategory(String marketBranchKey, String categoryKey, String marketBranchName) {
        Intent intent = new Intent(getActivity(), SubCategoryActivity.class);
        intent.putExtra("market_branch_key", marketBranchKey);
        intent.putExtra("category_uid", categoryKey);
        intent.putExtra("category_name", marketBranchName);
        startActivity(intent);
    }

    @Override
    public void openMain(boolean showBasket) {
        Intent intent = new Intent(getActivity(), HomeActivity.class);
        // NEW_TASK with CLEAR_TASK removes the splash and everything else in the task, so pressing
        // back from home leaves the app instead of returning here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The flag travels as "show_basket" for the home screen to read.
        intent.putExtra("show_basket", showBasket);
        startActivity(intent);
    }

    @Override
    public void openWebView(String title) {
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("url", title);
        startActivity(intent);
    }

    @Override
    public void openCheckout() {
        startActivity(new Intent(getActivity(), PlaceOrderActivity.class));
    }

    @Override
    public void openReview(String uid) {
        Intent intent = new Intent(getActivity(), ReviewActivity.class);
        // The review, order detail and order items screens all take the uid under "order_code".
        intent.putExtra("order_code", uid);
        startActivity(intent);
    }

    @Override
    public void openOrderDetail(String uid) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order_code", uid);
        startActivity(intent);
    }

    @Override
    public void openOrderStatusItems(String uid) {
        Intent intent = new Intent(getActivity(), OrderItemsActivity.class);
        intent.putExtra("order_code", uid);
        startActivity(intent);
    }

    @Override
    public void openReferral() {
        startActivity(new Intent(getActivity(), ReferralActivity.class));
    }

    @Override
    public void openFinancialReport() {
        startActivity(new Intent(getActivity(), FinancialReportActivity.class));
    }

    @Override
    public void showNotifPopup(NotifMetaData notifMetaData, final DialogHelper.DialogCallback okCallback) {
        // The dialogs use the host activity as context, and okCallback is passed through to
        // DialogHelper unchanged.
        DialogHelper.showOfferPopup(getActivity(), notifMetaData, okCallback);
    }

    @Override
    public void showForceUpdate(Version version) {
        // Unlike the optional update, the force-update dialog is given no callback, so it sends
        // nothing back to the presenter.
        DialogHelper.showVersionExpirationDialog(getActivity(), version);
    }

    @Override
    public void showOptionalUpdate(Version version, final DialogHelper.DialogCallback okCallback) {
        DialogHelper.showUpdateDialog(getActivity(), version, okCallback);
    }

    @Override
    public void showMessageWithAction(SplashContract.RetryCallback retryCallback) {
        mErrorTxt.setVisibility(View.VISIBLE);
        mRetryBtn.setVisibility(View.VISIBLE);
        // Each call installs a new listener in place of the old one, so only the latest retry
        // callback runs.
        mRetryBtn.setOnClickListener(view -> onRetryClicked(retryCallback, view));
    }

    private void onRetryClicked(SplashContract.RetryCallback retryCallback, View view) {
        // setLoading(true) runs first and hides the retry button, so a second tap cannot fire
        // while the retry is in progress.
        setLoading(true);
        retryCallback.retry();
    }

    protected SplashContract.SplashPresenterContract newPresenter() {
        // Overridable so that a subclass can supply another presenter.
        return new SplashPresenter();
    }
}
