/*
 * Hosts a SubCategoryFragment in the content frame of a drawer screen and passes the launching
 * intent's extras, such as category_uid and category_name, on as the fragment's arguments.
 */
package com.rendatro.app.ui.modules.order.basket.category;

import com.rendatro.app.R;
import com.rendatro.app.ui.modules.drawer.DrawerActivity;
import com.rendatro.app.ui.util.DialogHelper;

/**
 * 分类页面
 */

public class SubCategoryActivity extends DrawerActivity {

    private void addFragmentIfAbsent() {
        SubCategoryFragment fragment = (SubCategoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.content_frame);
        // When a fragment is already in the frame, as after recreation, it is reused rather than
        // adding a second copy.
        if (fragment == null) {
            // Create the fragment
            fragment = SubCategoryFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            DialogHelper.addFragment(getSupportFragmentManager(), fragment, R.id.content_frame);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        addFragmentIfAbsent();
    }
}
