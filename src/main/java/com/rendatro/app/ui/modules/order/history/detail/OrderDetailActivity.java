/*
 * Hosts one order's detail screen: a full-screen layout whose content frame receives an
 * OrderDetailFragment during initData, unless a restored one is already there.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import android.os.Bundle;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class OrderDetailActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_full_screen;
    }

    @Override
    protected void initData() {
        super.initData();
        addDetailFragment();
    }

    private void addDetailFragment() {
        OrderDetailFragment detailFragment = (OrderDetailFragment)
                getSupportFragmentManager().
                        findFragmentById(R.id.content_frame);
        if (detailFragment == null) {
            detailFragment = OrderDetailFragment.newInstance();
            // The launching intent's extras, such as the "order_code" set by the history list,
            // become the fragment's arguments; without extras the fragment gets none.
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                detailFragment.setArguments(extras);
            }
            DialogHelper.addFragment(getSupportFragmentManager(), detailFragment, R.id.content_frame);
        }
    }

}
