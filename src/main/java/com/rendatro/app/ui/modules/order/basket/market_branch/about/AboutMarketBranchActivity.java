/*
 * Shows details of the currently selected market branch in two tabs: index 0 for delivery hours
 * and index 1 for the about text, each backed by its own fragment. start passes the opening tab
 * under "tab_position", the same key the field's accessor saves and restores. initViews fills the
 * toolbar, subtitle and logo from the branch held in AppData and places the opening fragment.
 * After that, a tab listener swaps fragments, which it finds by tag. The about fragment calls
 * selectFirstTab to jump back to the hours tab.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.modules.order.basket.market_branch.delivery.NextDeliveryTimeFragment;
import com.rendatro.app.ui.util.DialogHelper;
import com.rendatro.app.ui.util.ViewUtils;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.image.CircularImageView;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

public class AboutMarketBranchActivity extends BaseActivity implements AboutMarketBranchContract.AboutHost {

    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.img_market_branch)
    CircularImageView mMarketBranchImage;
    @BindView(R.id.subtitle_market_branch)
    FontTextView mMarketBranchSubtitle;

    /**
     * Index of the opening tab. 0 picks the delivery hours fragment and any other value picks the
     * about fragment; because it is also passed to getTabAt, it must be 0 or 1.
     */
    @AutoAccess(dataName = "tab_position")
    int mTabPosition;

    private FragmentManager fragmentManager;

    public static void start(Context context, int tabPosition) {
        Intent starter = new Intent(context, AboutMarketBranchActivity.class);
        starter.putExtra("tab_position", tabPosition);
        context.startActivity(starter);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void setupToolbar(String title) {
        mToolbar.setTitleText(title);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        mToolbar.setMenuBtnClickListener(this::onCloseClick);
    }

    private void setupTabs() {
        // The tabs are added at explicit positions so their indices match the listener's switch: 0
        // for delivery hours, 1 for about.
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.delivery_hours)), 0);
        mTabLayout.addTab(mTabLayout.newTab().setText(getResources().getString(R.string.about)), 1);

        ViewUtils.applyFontToTabs(mTabLayout);

        // This select runs before the listener is registered below, so it only highlights the tab;
        // the first fragment is placed directly by replaceFragment.
        mTabLayout.getTabAt(mTabPosition).select();
        BaseFragment fragment;
        if (mTabPosition == 0) fragment = NextDeliveryTimeFragment.newInstance();
        else fragment = AboutMarketBranchFragment.newInstance();

        DialogHelper.replaceFragment(fragmentManager, fragment);

        // Only a change of tab swaps fragments; leaving or reselecting a tab does nothing.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        resetBackPressed();
                        break;
                    case 1:
                        showAboutTab();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Looks up the delivery hours fragment by TAG and shows a new one only if none exists, so
     * repeated tab switches reuse the earlier instance.
     */
    private void resetBackPressed() {
        NextDeliveryTimeFragment fragment = (NextDeliveryTimeFragment) DialogHelper.findFragment(fragmentManager, NextDeliveryTimeFragment.TAG);
        if (fragment == null) {
            NextDeliveryTimeFragment next = NextDeliveryTimeFragment.newInstance();
            DialogHelper.showFragment(fragmentManager, next);
        } else {
            DialogHelper.switchToFragment(fragmentManager, fragment);
        }
    }

    private void showAboutTab() {
        AboutMarketBranchFragment fragment = (AboutMarketBranchFragment) DialogHelper.findFragment(fragmentManager, AboutMarketBranchFragment.TAG);
        if (fragment == null) {
            AboutMarketBranchFragment about = AboutMarketBranchFragment.newInstance();
            DialogHelper.showFragment(fragmentManager, about);
        } else {
            DialogHelper.switchToFragment(fragmentManager, fragment);
        }
    }


    // overridden methods
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_market_branch;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // This must be assigned before setupTabs, which uses it to place and look up fragments.
        fragmentManager = getSupportFragmentManager();

        // The branch must already be selected and not null, since its title and subtitle are read
        // directly.
        MarketBranch selectedBranch = AppData.INSTANCE.getSelectedBranch();
        setupToolbar(selectedBranch.getTitle());
        setupTabs();

        mMarketBranchSubtitle.setText(selectedBranch.getSubtitle());
        ImageUtils.loadBranchLogo(mMarketBranchImage, selectedBranch);
    }

    /**
     * Selecting tab 0 fires the listener, which brings the delivery hours fragment forward. If tab
     * 0 is already selected, the listener sees a reselect and nothing changes.
     */
    @Override
    public void selectFirstTab() {
        mTabLayout.getTabAt(0).select();
    }
}
