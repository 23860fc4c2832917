/*
 * Hosts the address settings screen in a full-screen layout and adds an AddressSettingFragment to
 * the content frame once data initialisation runs.
 */
package com.rendatro.app.ui.modules.settings.address;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class AddressSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        initContentFragment();
    }

    /**
     * Looks in content_frame first, so a fragment that the fragment manager restored after the
     * activity was recreated is reused instead of a second one being stacked on top.
     */
    private void initContentFragment() {
        AddressSettingFragment fragment = (AddressSettingFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);

        if (fragment == null) {
            fragment = AddressSettingFragment.newInstance();

            DialogHelper.addFragment(
                    getSupportFragmentManager(),
                    fragment,
                    R.id.content_frame);
        }
    }
}
