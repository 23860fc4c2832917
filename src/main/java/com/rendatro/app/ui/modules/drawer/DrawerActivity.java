/*
 * Hosts a drawer layout whose menu drawer and basket drawer are driven by the fragments inside it.
 * initData locks the drawers closed and registers the activity as the layout's listener. It also
 * connects the menu view and the basket fragment. From then on, basket drawer open and close
 * events reach the basket fragment through the BasketDrawerListener defaults, and menu taps arrive
 * as positions in onNavigationItemSelected. Fragments open, close or unlock drawers through
 * DrawerCallbacks, and a back press closes any open drawer before it leaves the screen.
 */
package com.rendatro.app.ui.modules.drawer;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.base.PopupDismissActivity;
import com.rendatro.app.ui.modules.about.AboutUsActivity;
import com.rendatro.app.ui.modules.about.faq.FaqActivity;
import com.rendatro.app.ui.modules.drawer.basket.BasketFragment;
import com.rendatro.app.ui.modules.giftshop.GiftShopActivity;
import com.rendatro.app.ui.modules.order.basket.market_branch.SelectMarketActivity;
import com.rendatro.app.ui.modules.order.financial_report.FinancialReportActivity;
import com.rendatro.app.ui.modules.order.history.OrderHistoryActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.settings.SettingsActivity;
import com.rendatro.app.ui.modules.settings.referral.ReferralActivity;
import com.rendatro.app.ui.widget.drawer.NavigationDrawerView;
import com.rendatro.app.util.IntentUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;

public class DrawerActivity<P extends MvpContract.Presenter>
        extends PopupDismissActivity<P> implements DrawerContract.DrawerCallbacks {

    /**
     * Found by id once in initData. It stays null when the layout has no fragment_basket, which is
     * why both basket callbacks check it.
     */
    private BasketFragment basketFragment;
    /* Injected views */
    @BindView(R.id.nav_drawer_main)
    NavigationDrawerView mMainDrawer;
    @BindView(R.id.drawer)
    DrawerLayout mDrawer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_drawer;
    }

    @Override
    public void onNavigationItemSelected(int position) {
        // Stays null for positions 1, 4 and 8, which act on their own, and for any position not
        // listed. Only the remaining branches reach startActivity at the end.
        Intent intent = null;
        if (position == 0) {
            intent = new Intent(this, SettingsActivity.class);
        } else if (position == 1) {
            // Launches straight away and also logs a click event. The intent stays null, so the
            // final block does not start the screen a second time.
            startActivity(new Intent(this, ReferralActivity.class));
            AnalyticsTracker.trackClickEvent("referral banner slide menu click");
        } else if (position == 2) {
            intent = new Intent(this, FinancialReportActivity.class);
        } else if (position == 3) {
            intent = new Intent(this, OrderHistoryActivity.class);
        } else if (position == 6) {
            intent = new Intent(this, AboutUsActivity.class);
        } else if (position == 5) {
            intent = new Intent(this, FaqActivity.class);
        } else if (position == 4) {
            IntentUtils.dialPhone(this);
        } else if (position == 7) {
            intent = new Intent(this, GiftShopActivity.class);
        } else if (position == 8) {
            SelectMarketActivity.start(this);
        } else if (position == 9) {
            intent = new Intent(this, SelectRegionActivity.class);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // Locked closed means the user cannot swipe a drawer open, while programmatic openDrawer
        // calls still work. resetBackPressed is the only place in this class that unlocks it.
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // Drawer events go through the BasketDrawerListener defaults, which forward the basket
        // drawer's open and close to basketFragment.
        mDrawer.addDrawerListener(this);

        // The menu view is bound as optional, so a layout without it leaves this field null.
        if (mMainDrawer != null) {
            mMainDrawer.setViewCallback(this);
        }
        basketFragment = (BasketFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_basket);
    }

    @Override
    public void onBasketDrawerOpened() {
        if (basketFragment != null) {
            basketFragment.onBasketDrawerOpened();
        }
    }

    @Override
    public void onBasketDrawerClosed() {
        if (basketFragment != null) {
            basketFragment.onBasketDrawerClosed();
        }
    }

    @Override
    public void resetBackPressed() {
        mDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void openLeftDrawer() {
        mDrawer.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void openRightDrawer() {
        mDrawer.openDrawer(Gravity.LEFT);
    }

    @Override
    public void closeRightDrawer() {
        if (mDrawer.isDrawerOpen(Gravity.LEFT)) {
            mDrawer.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onBackPressed() {
        // Checks both edges, so a back press with either drawer open only closes drawers. For
        // example, with the basket open, the first back closes it and the second leaves the
        // activity.
        if (mDrawer != null && ((mDrawer.isDrawerOpen(Gravity.LEFT)) || (mDrawer.isDrawerOpen(Gravity.RIGHT)))) {
            mDrawer.closeDrawers();
        } else {
            super.onBackPressed();
        }
    }
}
