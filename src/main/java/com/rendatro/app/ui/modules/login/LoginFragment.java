/*
 * Shows the welcome and login screen. The presenter loads the entrance texts and hands them to
 * showEntrance. One button starts region selection and the other starts phone verification, and
 * each click is tracked. While loading, the buttons and texts are hidden.
 */
package com.rendatro.app.ui.modules.login;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.Entrance;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.ViewUtils;

public class LoginFragment extends BaseFragment implements
    LoginContract.LoginView {

  public static LoginFragment newInstance() {
    return new LoginFragment();
  }

  @BindView(R.id.btn_start_order) RadiusButton mStartOrderBtn;
  @BindView(R.id.layout_login) LinearLayout mLoginLayout;
  @BindView(R.id.text1) FontTextView mText1;
  @BindView(R.id.text2) FontTextView mText2;

  @Override
  protected int getLayoutId() {

    // The screen view is tracked inside getLayoutId, so it is recorded each time the base class
    // asks for the layout.
    AnalyticsTracker.trackScreenView("welcome page");

    return R.layout.fragment_login;
  }

  @Override
  protected void initViews() {
    super.initViews();
    // mLoadIndicator belongs to the base fragment; here its background is set to white.
    mLoadIndicator.setBackgroundColor(ViewUtils.getColor(R.color.white));
  }

  @OnClick({R.id.btn_start_order, R.id.btn_login})
  public void onClick(View view) {
    // event stays null only on the default path, which returns early, so trackClickEvent always
    // receives one of the two names.
    String event = null;
    switch (view.getId()) {
      case R.id.btn_start_order:
        startActivity(new Intent(getContext(), SelectRegionActivity.class));
        event = "welcome page start purchase buttom";
        break;
      case R.id.btn_login:
        // Only the login path clears the last geo point before phone verification; the start order
        // path keeps it.
        AppData.INSTANCE.setLastGeoPoint(null);
        startActivity(new Intent(getContext(), PhoneVerificationActivity.class));
        event = "welcome page login buttom";
        break;
      default:
        return;
    }

    AnalyticsTracker.trackClickEvent(event);
  }

  /**
   * Kept apart from createPresenter and typed to the login contract, so a subclass can override it
   * to supply a different presenter.
   */
  protected LoginContract.LoginPresenter newPresenter() {
    return new LoginPresenterImpl();
  }

  @Override
  protected MvpContract.Presenter createPresenter() {
    return newPresenter();
  }

  @Override
  public void showEntrance(Entrance entrance) {
    String text = entrance.getText1();
    // A blank text is skipped, so the view keeps the text it already had.
    if (!StringUtils.isBlank(text)) {
      mText1.setText(text);
    }
    text = entrance.getText2();
    if (!StringUtils.isBlank(text)) {
      // From API level N the compact HTML mode is passed; older levels use the single-argument
      // fromHtml.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        mText2.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
      } else {
        mText2.setText(Html.fromHtml(text));
      }
    }
  }

  @Override
  public void setLoading(boolean loading) {
    super.setLoading(loading);

    // GONE, not INVISIBLE, so the hidden views also give up their layout space while loading.
    int visible = loading ? View.GONE : View.VISIBLE;
    mStartOrderBtn.setVisibility(visible);
    mLoginLayout.setVisibility(visible);
    mText1.setVisibility(visible);
    mText2.setVisibility(visible);
  }

}
