/*
 * Full-screen host for the region picker. On initData it places a SelectRegionFragment in the
 * content frame and gives it the launching intent's extras as arguments, so flags such as
 * "can_back" reach the fragment. Back presses finish the activity when mCanGoBack is set;
 * otherwise they fall back to the default handling.
 */
package com.rendatro.app.ui.modules.region;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.LocationAwareActivity;
import com.rendatro.app.ui.util.DialogHelper;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class SelectRegionActivity extends LocationAwareActivity {

    /**
     * Defaults to true; the generated accessor overwrites it when the "can_back" key is present.
     */
    @AutoAccess(dataName = "can_back")
    boolean mCanGoBack = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();

        resetBackPressed();
    }

    /**
     * Adds the region fragment, passing on the intent extras, unless it is already shown.
     */
    private void resetBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        SelectRegionFragment fragment = (SelectRegionFragment)
                fm.findFragmentById(R.id.content_frame);
        // On recreation the fragment manager already holds the fragment, so this check prevents
        // adding a second copy on top of it.
        if (fragment == null) {
            fragment = SelectRegionFragment.newInstance();

            Bundle args = getIntent().getExtras();
            // Without extras the fragment keeps its own field defaults.
            if (args != null) {
                fragment.setArguments(args);
            }

            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }

    @Override
    public void onBackPressed() {
        if (mCanGoBack) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

}
