/*
 * Hosts the category item screen in the drawer layout: after the base data setup, it puts a
 * CategoryItemFragment into content_frame and gives it the launching intent's extras as arguments.
 */
package com.rendatro.app.ui.modules.order.basket.category.sub;

import com.rendatro.app.R;
import com.rendatro.app.ui.modules.drawer.DrawerActivity;
import com.rendatro.app.ui.util.DialogHelper;

public class CategoryItemActivity extends DrawerActivity {

    private void addContentFragment() {
        CategoryItemFragment contentFragment = (CategoryItemFragment)
                getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // A fragment already in content_frame, such as one the fragment manager restored, is
        // reused so a second copy is not added.
        if (contentFragment == null) {
            contentFragment = CategoryItemFragment.newInstance();
            contentFragment.setArguments(getIntent().getExtras());
            DialogHelper.addFragment(getSupportFragmentManager(), contentFragment, R.id.content_frame);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        addContentFragment();
    }
}
