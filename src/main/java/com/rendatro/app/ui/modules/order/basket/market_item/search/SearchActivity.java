/*
 * Hosts the search screen: it inflates a full-screen layout and, during data setup, puts a single
 * SearchFragment into its content frame.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.search;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.PopupDismissActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class SearchActivity extends PopupDismissActivity {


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
        SearchFragment searchFragment = (SearchFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // A fragment that is already present, such as one the fragment manager restored after
        // recreation, is reused so that a second copy is not added.
        if (searchFragment == null) {
            // Create the fragment
            searchFragment = SearchFragment.newInstance();
            DialogHelper.addFragment(getSupportFragmentManager(), searchFragment, R.id.content_frame);
        }
    }

}
