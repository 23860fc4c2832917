/*
 * Hosts the gift shop screen: a toolbar with a back button and an optional info hint, above a tab
 * strip bound to a pager with a history tab and a gift tab. initViews builds the toolbar, fills
 * the pager adapter, attaches it and selects the gift tab, then sets up the title hint, whose text
 * comes from AppPrefs. The single tooltip field is shared across title taps, so repeated taps do
 * not open overlapping tooltips.
 */
package com.rendatro.app.ui.modules.giftshop;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.modules.giftshop.gift.GiftFragment;
import com.rendatro.app.ui.modules.giftshop.history.HistoryFragment;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.Tooltip;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.prefs.AppPrefs;
import com.rendatro.app.ui.util.ViewUtils;

public class GiftShopActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    /**
     * Holds the last tooltip shown; it is null until the first title tap.
     */
    private Tooltip.TooltipInstance tooltip;

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void showTooltip(TextView view, String hintText, View v) {
        // Opens a new tooltip only when none was shown yet or the previous one was dismissed, so
        // taps while one is visible do nothing.
        if (tooltip == null || tooltip.isDismissed()) {
            tooltip = Tooltip.with(view).position(Tooltip.TooltipPosition.BOTTOM).text(hintText).show();
        }
    }

    private void setupToolbar() {
        mToolbar.setTitleText(R.string.main_drawer_item_gift_shop);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);
    }

    private void setupTitleInfo() {
        TextView view = mToolbar.getTitleTextView();
        String hintText = AppPrefs.getTooltipHintGiftShop();

        // A blank hint removes the info icon and attaches no click listener, so tapping the title
        // then does nothing.
        if (StringUtils.isBlank(hintText)) {
            ViewUtils.setDrawableStart(view, 0);
        } else {
            ViewUtils.setDrawableStart(view, R.drawable.ic_info_orange);
            view.setOnClickListener(v -> {
                showTooltip(view, hintText, v);
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_shop;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setupToolbar();

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new HistoryFragment(), getString(R.string.history_tab));
        pagerAdapter.addFragment(new GiftFragment(), getString(R.string.gift_tab));

        mViewPager.setAdapter(pagerAdapter);
        // Index 1 is the gift tab, because the history tab was added first at index 0.
        mViewPager.setCurrentItem(1);

        mTabLayout.setBackgroundColor(ViewUtils.getColor(R.color.white));
        // Tab titles come from the adapter's getPageTitle, so the tabs follow the order of the
        // addFragment calls.
        mTabLayout.setupWithViewPager(mViewPager);

        ViewUtils.applyFontToTabs(mTabLayout);

        setupTitleInfo();
    }
}
