/*
 * Hosts the verification-code screen. It supplies a full-screen layout and places a
 * CodeRegistrationFragment in content_frame when data is set up.
 */
package com.rendatro.app.ui.modules.login.code_registration;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class CodeRegistrationActivity extends BaseActivity {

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
        // A fragment already in content_frame, such as one the fragment manager restored after
        // recreation, is reused so no second copy is added.
        CodeRegistrationFragment fragment = (CodeRegistrationFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = CodeRegistrationFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }

    }


}
