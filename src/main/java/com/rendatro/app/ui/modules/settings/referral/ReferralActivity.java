/*
 * Shows the user's referral reward text and referral code, and lets them copy the referral link or
 * share the referral message. The presenter loads the profile and calls back into setLoading and
 * showProfile. The copy and share buttons read their text back from that same presenter, so both
 * get an empty string until a profile has arrived. Each handled button, and the toolbar close
 * button, also records an analytics click event.
 */
package com.rendatro.app.ui.modules.settings.referral;

import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.user.Profile;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;

public class ReferralActivity extends BaseActivity
        implements ReferralContract.ReferralViewContract {

    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.title) FontTextView mTitle;
    @BindView(R.id.referral_code) FontTextView mReferralCode;
    @BindView(R.id.card_hint) CardView mHintCard;
    @BindView(R.id.card_share) CardView mShareCard;

    @Override
    protected int getLayoutId() {
        // The screen-view event is sent as a side effect of the layout lookup, so it fires
        // whenever the base class asks for the layout id.
        AnalyticsTracker.trackScreenView("referral page");
        return R.layout.activity_referral;
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Hides the whole content while loading, so the empty title and code fields are not shown
        // before the first profile arrives.
        mScrollView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        // Delegates to the overridable newPresenter, so a subclass can supply another presenter
        // without changing this wiring.
        return newPresenter();
    }

    @Override
    public void showProfile(Profile profile) {
        // Builds the title from two profile amounts, in the order the formatter takes them: the
        // referee sign-up amount, then the referrer's amount per referee shop.
        mTitle.setText(TextFormatter.formatRewardMessage(profile.getRefereeSignupFinancialAmout(), profile.getReferrerFinancialAmountPerRefereeShop()));
        mReferralCode.setText(profile.getReferralCode());
    }

    protected ReferralContract.ReferralPresenterContract newPresenter() {
        return new ReferralPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar.setTitleText(R.string.toolbar_title_referral);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        mToolbar.setMenuBtnClickListener(this::onCloseClicked);
        mHintCard.setCardBackgroundColor(ViewUtils.getColor(R.color.white));
        mShareCard.setCardBackgroundColor(ViewUtils.getColor(R.color.white));
    }

    private void onCloseClicked(View view) {
        // The screen is closed before the event is logged, and the event is still recorded while
        // the activity finishes.
        onBackPressed();
        AnalyticsTracker.trackClickEvent("referral page close button");
    }

    @OnClick({R.id.btn_copy, R.id.btn_share})
    public void onClick(View view) {
        String event;
        switch (view.getId()) {
            case R.id.btn_copy:
                event = "referral code copy button";
                // The cast is needed because the base class holds the presenter under its general
                // type. The link is an empty string when no profile has loaded yet.
                DialogHelper.copyToClipboard(this, ((ReferralContract.ReferralPresenterContract) presenter).getReferralLink());
                break;
            case R.id.btn_share:
                event = "referral link share button";

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ((ReferralContract.ReferralPresenterContract) presenter).getReferralMessage());
                sendIntent.setType("text/plain");

                // Checks that some app accepts a plain-text send before opening the chooser.
                // Without this check, startActivity could throw ActivityNotFoundException; here
                // the user gets a toast instead.
                if (sendIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(Intent.createChooser(sendIntent, getString(R.string.invite_to_rendatro)));
                } else {
                    showMessageId(R.string.toast_no_app_to_share_to);
                }
                break;
            default:
                // Unknown ids return early, so no analytics event is sent with an unset name.
                return;
        }
        AnalyticsTracker.trackClickEvent(event);
    }
}
