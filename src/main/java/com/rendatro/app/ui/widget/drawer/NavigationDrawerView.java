/*
 * The main (menu) drawer of DrawerActivity: a list of the drawer entries in the order of
 * ListItem.Type, so that a row's position is the position onNavigationItemSelected handles.
 * Written from its callers (DrawerActivity, its binder and DrawerMenuAdapter).
 */
package com.rendatro.app.ui.widget.drawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.ListItem;
import com.rendatro.app.provider.notification.NotificationCenter;
import com.rendatro.app.ui.adapters.DrawerMenuAdapter;
import com.rendatro.app.ui.modules.drawer.DrawerContract;

import java.util.Arrays;
import java.util.List;

/**
 * Row clicks go to the navigator set with setViewCallback; with none set they are dropped. While
 * attached, a profile or gift-point change rebinds the rows that show the name and the points.
 */
public class NavigationDrawerView extends ListView implements NotificationCenter.Observer {

    private DrawerContract.DrawerNavigator viewCallback;

    public NavigationDrawerView(Context context) {
        super(context);
    }

    public NavigationDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setViewCallback(DrawerContract.DrawerNavigator viewCallback) {
        this.viewCallback = viewCallback;
    }

    private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (viewCallback != null) {
            viewCallback.onNavigationItemSelected(position);
        }
    }

    private static List<ListItem> menuItems() {
        // One entry per ListItem.Type, in the order of the type values.
        return Arrays.asList(
                new ListItem(ListItem.Type.FINANCIAL_BALANCE, R.drawable.ic_user, R.string.toolbar_title_settings),
                new ListItem(ListItem.Type.REFERRAL, R.drawable.ic_settings_cash_back, R.string.toolbar_title_referral),
                new ListItem(ListItem.Type.FINANCIAL_REPORT, R.drawable.ic_dollar, R.string.toolbar_title_financial_report),
                new ListItem(ListItem.Type.ORDER_HISTORY, R.drawable.ic_receipt_idle, R.string.toolbar_title_order_history),
                new ListItem(ListItem.Type.CALL_SUPPORT, R.drawable.ic_user_gray, R.string.home_drawer_call_support),
                new ListItem(ListItem.Type.FAQ, R.drawable.ic_info_orange, R.string.home_drawer_faq),
                new ListItem(ListItem.Type.ABOUT_US, R.drawable.ic_info_orange, R.string.about),
                new ListItem(ListItem.Type.GIFT_SHOP, R.drawable.ic_increase_balance, R.string.main_drawer_item_gift_shop),
                new ListItem(ListItem.Type.CHANGE_BRANCH, R.drawable.ic_arrow_down, R.string.home_drawer_change_branch),
                new ListItem(ListItem.Type.CHANGE_REGION, R.drawable.ic_location, R.string.btn_select_region));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.PROFILE_UPDATED);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.EVENT_GIFT_POINTS_CHANGED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.PROFILE_UPDATED);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.EVENT_GIFT_POINTS_CHANGED);
    }

    @Override
    public void onNotificationReceived(int notificationId, Object... args) {
        invalidateViews();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        setAdapter(new DrawerMenuAdapter(getContext(), menuItems()));
        setOnItemClickListener(this::onMenuItemClick);
    }
}
