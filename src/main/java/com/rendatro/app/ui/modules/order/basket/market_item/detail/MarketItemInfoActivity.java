/*
 * Full-screen popup screen that hosts the market item detail fragment in its content frame and
 * passes the intent's extras on as the fragment's arguments.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.detail;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.PopupDismissActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class MarketItemInfoActivity extends PopupDismissActivity {

    private void addFragmentIfAbsent() {
        MarketItemInfoFragment fragment = (MarketItemInfoFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // When the frame already holds the fragment, for example after the activity is recreated,
        // nothing is added, so no second copy stacks on top.
        if (fragment == null) {
            fragment = MarketItemInfoFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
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
        addFragmentIfAbsent();
    }
}
