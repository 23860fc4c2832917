/*
 * Common base for the app's activities, offering presenters the message, dialog, loading and
 * progress helpers of MvpContract.View2. onCreate runs in a fixed order: orientation lock,
 * presenter creation and attach, field restore from the intent extras, AppData restore from the
 * saved bundle, and presenter restoreState. It then either redirects a user-less session to the
 * splash screen, or sets the layout, binds views with ButterKnife and calls initViews and
 * initData. The presenter is started in onPostCreate and detached in onDestroy. The static
 * currentActivity tracks the resumed activity, so only that one saves AppData into the state
 * bundle.
 */
package com.rendatro.app.ui.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.ui.modules.SliderActivity;
import com.rendatro.app.ui.modules.WebViewActivity;
import com.rendatro.app.ui.modules.login.LoginActivity;
import com.rendatro.app.ui.modules.login.code_registration.CodeRegistrationActivity;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.image.ImageViewerActivity_V21;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.region.place.SearchPlaceActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.widget.LoadIndicatorLayout;
import com.rendatro.app.ui.widget.dialog.ProgressDialogFragment;
import com.thirtydegreesray.dataautoaccess.DataAutoAccess;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public abstract class BaseActivity<P extends MvpContract.Presenter> extends AppCompatActivity implements MvpContract.View2 {

    /**
     * Set by the first back press on a top-level screen and cleared 2000 ms later; a second press
     * within that window exits.
     */
    private boolean backPressedOnce = false;

    /**
     * Points to the last resumed activity; onDestroy clears it only in the activity it points to.
     */
    private static BaseActivity currentActivity;

    protected P presenter;

    @BindView(R.id.indicator_load)
    protected LoadIndicatorLayout mLoadIndicator;

    /**
     * Written into the state bundle by onSaveInstanceState through DataAutoAccess; showProgress
     * uses it so dialogs do not stack.
     */
    @AutoAccess
    boolean mIsProgressShowing;

    /**
     * True between onStart and onStop, and reported by isActive.
     */
    private boolean started;

    protected abstract int getLayoutId();

    @Override
    public void showMessageId(int messageId) {
        DialogHelper.showToast(this, messageId);
    }

    @Override
    public void showMessageIdWithCallback(int messageId, int resId,
                                          DialogHelper.DialogCallback callback) {
        DialogHelper.showDialogWithIds(this, messageId, resId, callback);
    }

    @Override
    public void showMessageIdWithAction(int messageId, DialogHelper.DialogCallback callback) {
        DialogHelper.showOkDialog(this, getString(messageId), callback);
    }

    @Override
    public void showMessageWithAction(DialogHelper.DialogCallback callback) {
        DialogHelper.showMoveBasketDialog(this, callback);
    }

    @Override
    public void showExceptionMessage(ExceptionMessage exceptionMessage, DialogHelper.DialogCallback callback) {
        DialogHelper.showExceptionMessage(this, exceptionMessage, callback);
    }

    @Override
    public void showMessage(String msg) {
        DialogHelper.showShortToast(this, msg);
    }

    @Override
    public void showMessageWithAction(String message, DialogHelper.DialogCallback callback) {
        DialogHelper.showOkDialog(this, message, callback);
    }

    @Override
    public void showMessageWithTitle(String title, String message, DialogHelper.DialogCallback positive) {
        DialogHelper.showDialogWithTitle(this, title, message, positive);
    }

    @Override
    public void setLoading(boolean active) {
        // Stays null when onCreate set no layout or redirected before binding.
        if (mLoadIndicator != null) {
            mLoadIndicator.setVisibility(active ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public boolean isActive() {
        return started;
    }

    @Override
    public void showProgress() {
        // The flag covers a show whose fragment transaction is still pending, and the tag lookup
        // covers a dialog that is already added.
        if (mIsProgressShowing || isFinishing()) return;

        ProgressDialogFragment progressDialog = (ProgressDialogFragment)
                getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
        if (progressDialog != null) return;

        mIsProgressShowing = true;
        progressDialog = ProgressDialogFragment.newInstance(false);
        progressDialog.show(getSupportFragmentManager(), ProgressDialogFragment.TAG);
    }


    @Override
    public void hideProgress() {
        // Runs queued fragment transactions first, so a dialog whose show is still pending can be
        // found and dismissed.
        getSupportFragmentManager().executePendingTransactions();
        ProgressDialogFragment progressDialog = (ProgressDialogFragment)
                getSupportFragmentManager().findFragmentByTag(ProgressDialogFragment.TAG);
        if (progressDialog != null) {
            mIsProgressShowing = false;
            // dismissAllowingStateLoss does not throw when called after the state has been saved.
            progressDialog.dismissAllowingStateLoss();
        }
    }

    @Override
    public void onUnauthorized() {
        SplashActivity.start(this);
    }


    /**
     * Subclasses return their presenter; the default null skips every presenter call in this
     * class.
     */
    protected P createPresenter() {
        return null;
    }

    protected void initViews() {

    }

    protected void initData() {

    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    @Override
    public void onBackPressed() {
        // Only top-level screens need a double press; other screens go back normally.
        if (DialogHelper.isTopLevelActivity(this)) {

            if (backPressedOnce) {
                super.onBackPressed();
                this.finish();

            } else {
                backPressedOnce = true;
                showMessageId(R.string.twice_press_back_to_exit);

                // The Handler posts to this thread's looper and resets the flag after 2 seconds.
                new Handler().postDelayed(this::resetBackPressed, 2000);
            }

        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Lock to portrait, except for the image viewer.
        if (!getClass().equals(ImageViewerActivity_V21.class)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }

        // Activity fields come from the intent extras, while the presenter below prefers the saved
        // bundle and falls back to the extras.
        DataAutoAccess.getData(this, getIntent().getExtras());

        // Restores the app-wide AppData singleton from the saved state, which onSaveInstanceState
        // writes only in the current activity.
        DataAutoAccess.getData(AppData.INSTANCE, savedInstanceState);

        if (presenter != null) {
            presenter.restoreState(savedInstanceState == null ? getIntent().getExtras() : savedInstanceState);
        }

        // Without a user, any activity other than the listed classes closes its task affinity and
        // starts the splash screen, and the layout and init hooks are skipped.
        if (!AppData.INSTANCE.hasUser() &&
                !getClass().equals(SplashActivity.class) &&
                !getClass().equals(SliderActivity.class) &&
                !getClass().equals(LoginActivity.class) &&
                !getClass().equals(SelectRegionActivity.class) &&
                !getClass().equals(SearchPlaceActivity.class) &&
                !getClass().equals(SelectMarketActivity.class) &&
                !getClass().equals(PhoneVerificationActivity.class) &&
                !getClass().equals(CodeRegistrationActivity.class) &&
                !getClass().equals(WebViewActivity.class)) {

            finishAffinity();
            SplashActivity.start(this);

        } else {
            int layoutId = getLayoutId();
            // A layout id of 0 skips setContentView and ButterKnife, leaving mLoadIndicator null.
            if (layoutId != 0) {
                setContentView(layoutId);
                ButterKnife.bind(this);
            }

            initViews();

            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (presenter != null) {
            presenter.detachView();
        }

        // Cleared only if it still points here, so a newer resumed activity keeps its reference.
        if (this.equals(currentActivity)) {
            currentActivity = null;
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        if (presenter != null) {
            // onPostCreate runs after onStart, so the presenter starts once the views and data
            // have been initialized.
            presenter.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        currentActivity = this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        DataAutoAccess.saveData(this, outState);

        if (presenter != null) {
            presenter.saveState(outState);
        }

        // Only the resumed activity writes AppData, not every activity whose state is saved.
        if (this.equals(currentActivity)) {

            DataAutoAccess.saveData(AppData.INSTANCE, outState);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        started = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).trimMemory(level);
    }
}
