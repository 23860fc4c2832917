/*
 * Hosts the profile settings screen as a full-screen activity whose only work is to place a
 * ProfileSettingFragment into the content frame during initData.
 */
package com.rendatro.app.ui.modules.settings.profile;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class ProfileSettingActivity extends BaseActivity {
    private void addProfileFragment() {
        ProfileSettingFragment profileFragment = (ProfileSettingFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment already in the frame is reused, so no second one is added on top of it.
        if (profileFragment == null) {
            profileFragment = ProfileSettingFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), profileFragment, R.id.content_frame);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addProfileFragment();
    }
}
