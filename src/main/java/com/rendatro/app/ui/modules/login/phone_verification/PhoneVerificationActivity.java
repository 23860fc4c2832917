/*
 * Hosts the phone verification screen in a full-screen layout and places a
 * PhoneVerificationFragment into content_frame while data is initialised.
 */
package com.rendatro.app.ui.modules.login.phone_verification;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class PhoneVerificationActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addFragment();
    }

    private void addFragment() {
        // A fragment already in content_frame, such as one restored by the fragment manager after
        // recreation, is reused, so only one instance is added.
        PhoneVerificationFragment fragment = (PhoneVerificationFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = PhoneVerificationFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }

}
