/*
 * Hosts the replacement search screen in a full-screen layout. Once data initialisation runs, it
 * adds one ReplacementSearchFragment to the content frame and hands it the launching intent's
 * extras as arguments.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.replacement;

import android.os.Bundle;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.PopupDismissActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class ReplacementSearchActivity extends PopupDismissActivity {

    private void initFragment() {
        // A fragment already in the frame, as after recreation, is reused, so a second copy is not
        // added.
        ReplacementSearchFragment fragment = (ReplacementSearchFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        if (fragment == null) {
            fragment = ReplacementSearchFragment.newInstance();
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                fragment.setArguments(bundle);
            }
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        initFragment();
    }
}
