/*
 * Hosts the cash back settings screen as a full-screen activity whose only work is to place a
 * CashBackFragment into the content frame during initData.
 */
package com.rendatro.app.ui.modules.settings.cash_back;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class CashBackActivity extends BaseActivity {
    private void addCashBackFragment() {
        CashBackFragment cashBackFragment = (CashBackFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment already in the frame is reused, so no second one is added on top of it.
        if (cashBackFragment == null) {
            cashBackFragment = CashBackFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), cashBackFragment, R.id.content_frame);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addCashBackFragment();
    }
}
