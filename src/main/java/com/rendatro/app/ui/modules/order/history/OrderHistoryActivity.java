/*
 * Hosts the order history screen: a full-screen layout whose content frame receives one
 * OrderHistoryFragment during initData.
 */
package com.rendatro.app.ui.modules.order.history;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class OrderHistoryActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addHistoryFragment();
    }

    private void addHistoryFragment() {
        OrderHistoryFragment historyFragment = (OrderHistoryFragment)
                getSupportFragmentManager().
                        findFragmentById(R.id.content_frame);
        // After recreation the fragment manager already holds the restored fragment in
        // content_frame, so a new one is added only when none is found there.
        if (historyFragment == null) {
            historyFragment = OrderHistoryFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), historyFragment,
                    R.id.content_frame);
        }
    }

}
