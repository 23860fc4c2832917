/*
 * Full-screen activity whose only job is to place a SettingsFragment in its content frame.
 */
package com.rendatro.app.ui.modules.settings;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class SettingsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addSettingsFragment();
    }

    private void addSettingsFragment() {
        SettingsFragment fragment = (SettingsFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // Reusing a fragment already in the frame, such as one restored after recreation, avoids
        // stacking a second copy.
        if (fragment == null) {
            fragment = SettingsFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }
}
