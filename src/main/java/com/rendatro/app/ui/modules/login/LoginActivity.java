/*
 * Hosts the login screen: when its data is initialized, it places a LoginFragment in the content
 * frame of the full-screen layout unless one is already there.
 */
package com.rendatro.app.ui.modules.login;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class LoginActivity extends BaseActivity {

  @Override
  protected int getLayoutId() {
    return R.layout.activity_full_screen;
  }

  @Override
  protected void initData() {
    super.initData();

    showLoginFragment();
  }

  private void showLoginFragment() {
    LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager()
        .findFragmentById(R.id.content_frame);
    // The lookup prevents a second fragment when the activity is re-created and the fragment
    // manager has already restored the first one.
    if (loginFragment == null) {
      loginFragment = LoginFragment.newInstance();
      DialogHelper
          .addFragment(getSupportFragmentManager(), loginFragment, R.id.content_frame);
    }
  }

}
