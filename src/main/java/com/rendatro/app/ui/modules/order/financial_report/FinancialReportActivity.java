/*
 * Hosts the financial report screen in a full-screen layout. initData adds a new
 * FinancialReportFragment to content_frame only when the fragment manager holds none there. A
 * recreated activity therefore reuses the restored fragment instead of adding a second one.
 */
package com.rendatro.app.ui.modules.order.financial_report;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class FinancialReportActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        initFragment();
    }

    private void initFragment() {
        FinancialReportFragment fragment = (FinancialReportFragment) getSupportFragmentManager().
                findFragmentById(R.id.content_frame);
        if (fragment == null) {
            fragment = FinancialReportFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }
}
