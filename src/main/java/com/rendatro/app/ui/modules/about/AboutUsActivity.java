/*
 * About-us screen, opened from the main drawer (position 6): the about-us text and the privacy
 * policy under a toolbar that closes the screen.
 */
package com.rendatro.app.ui.modules.about;

import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;

/**
 * Screen half of the about-us pair. AboutUsPresenter, made in createPresenter, fetches both texts
 * and calls showAboutUs and showPrivacyPolicy, each of which writes to its own view.
 */
public class AboutUsActivity extends BaseActivity
        implements AboutUsContract.AboutUsViewContract {

    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.txt_about_us) FontTextView mAboutUs;
    @BindView(R.id.txt_privacy_policy) FontTextView mPrivacyPolicy;

    @Override
    protected int getLayoutId() {
        // The layout must hold toolbar, txt_about_us and txt_privacy_policy, because the view
        // binder requires all three.
        return R.layout.activity_about_us;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return new AboutUsPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar.setTitleText(R.string.about);
        // The left button is hidden and the menu button becomes a close icon. Its click goes
        // through onBackPressed, so it closes the screen just like the back key.
        mToolbar.setLeftBtnVisibility(View.GONE);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        mToolbar.setMenuBtnClickListener(this::onCloseClicked);
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    @Override
    public void showAboutUs(String text) {
        mAboutUs.setText(text);
    }

    @Override
    public void showPrivacyPolicy(String text) {
        mPrivacyPolicy.setText(text);
    }
}
