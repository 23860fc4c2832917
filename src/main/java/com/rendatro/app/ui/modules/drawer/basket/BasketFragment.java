/*
 * Shows the shopping basket inside the host's basket drawer: the market branch, the next delivery
 * slot, the item list, the total price and checkout. A BasketPresenter, created through
 * createBasketPresenter, drives the screen by calling the View2 methods here, and user actions are
 * forwarded back to it. Each time the drawer opens, the fragment shows loading and asks the
 * presenter to refresh; on close it returns to loading, so every open starts from the loading
 * view. Returning from the item detail screen also triggers a refresh.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.content.Intent;
import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.text.Html;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.image.ImageUtils;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.drawer.DrawerFragment;
import com.rendatro.app.ui.modules.order.basket.BasketItemAdapter;
import com.rendatro.app.ui.modules.order.basket.market_item.detail.MarketItemInfoActivity;
import com.rendatro.app.ui.modules.order.checkout.MissedItemsBottomSheet;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.image.CircularImageView;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.DialogHelper;

import java.util.List;

public class BasketFragment extends DrawerFragment implements BasketContract.View2 {

    /**
     * Replaced on each setBasketItems call; getAdapter returns null until the first call.
     */
    private BasketItemAdapter adapter;

    /**
     * Remembers the last setActiveOrderButtonVisible value so that switching back to the has-items
     * state can restore the button. The empty state hides the button whatever this holds.
     */
    private boolean activeOrdersVisible;

    @BindView(R.id.cdl_toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.cdl_state_layout)
    StateLayout mStateLayout;

    @BindView(R.id.cdl_scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.cdl_recycler)
    DynamicRecyclerView mRecyclerView;

    @BindView(R.id.cdl_image_market)
    CircularImageView mMarketBranchImage;

    @BindView(R.id.cdl_market_name)
    FontTextView mMarketBranchName;
    @BindView(R.id.cdl_delivery_time)
    FontTextView mDeliveryTime;
    @BindView(R.id.cdl_basket_message)
    FontTextView mBasketMessage;
    @BindView(R.id.cdl_btn_checkout)
    RadiusButton mCheckoutBtn;
    @BindView(R.id.btn_show_active_order)
    FontTextView mShowActiveOrderBtn;
    @BindView(R.id.cdl_total_price)
    FontTextView mTotalPrice;

    /**
     * The active-orders button passes true and the checkout button passes false, so the presenter
     * tells the two paths apart only by this flag.
     */
    private void onActiveOrdersClick(View v) {
        ((BasketContract.Presenter) presenter).checkout(true);
    }

    private void onCheckoutClick(View v) {
        ((BasketContract.Presenter) presenter).checkout(false);
        AnalyticsTracker.trackBasketFinalize();
    }

    /**
     * Called only after the user confirms in onRemoveItem's dialog.
     */
    private void removeItem(MarketItem item){
        ((BasketContract.Presenter) presenter).removeItem(item);
    }

    private void onBackClick(View v) {
        closeRightDrawer();
    }

    /**
     * Nothing is cleared until the user confirms the dialog, which then calls clearBasket.
     */
    private void onClearBasketClick(View v) {
        DialogHelper.showDialogWithIds(getActivity(), R.string.yes, R.string.clear_basket_dialog_content, this::clearBasket);
    }

    private void clearBasket() {
        ((BasketContract.Presenter) presenter).clearBasketItems();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basket;
    }

    public void openMarketItemDetail(int position, MarketItem marketItem) {
        Intent intent = new Intent(getContext(), MarketItemInfoActivity.class);
        intent.putExtra("market_item", marketItem);
        // onActivityResult checks this same request code to refresh the basket once the detail
        // screen returns.
        startActivityForResult(intent, 1385);
    }

    @Override
    public void setMarketBranch(MarketBranch marketBranch) {
        ImageUtils.loadBranchLogo(mMarketBranchImage, marketBranch);
        mMarketBranchName.setText(marketBranch.getTitle());
        TimeSlot timeSlot = marketBranch.getNextDeliveryTime();
        if (timeSlot == null) {
            // INVISIBLE rather than GONE keeps the delivery line's space, so the header does not
            // shift when no slot is known.
            mDeliveryTime.setVisibility(View.INVISIBLE);
        } else {
            mDeliveryTime.setVisibility(View.VISIBLE);
            // The text is built in two steps: the start and end fill start_til_end, and that
            // result plus the day title fill next_delivery_day_start_til_end.
            String timeSlotText = StringUtils.getString(R.string.start_til_end, timeSlot.getStart(), timeSlot.getEnd());
            String totalText = StringUtils.getString(R.string.next_delivery_day_start_til_end, timeSlot.getDayTitle(), timeSlotText);
            mDeliveryTime.setText(totalText);
        }
    }

    @Override
    public void onRemoveItem(MarketItem item) {
        DialogHelper.showDialogWithIds(getActivity(), R.string.yes, R.string.delete_basket_item_dialog_content,
                () -> removeItem(item));
    }

    @Override
    public void setBasketItems(List<MarketItem> basketItems) {
        // Each call builds a new adapter, which replaces any earlier list. bindEmptyViews then
        // links it to the state layout and the scroll view.
        adapter = new BasketItemAdapter(basketItems);
        adapter.setListener(this);
        adapter.setRemoveItemCallback(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.bindEmptyViews(mStateLayout, mScrollView);
    }

    @Override
    public void showMissedItems(List<MarketItem> marketItems, MissedItemsBottomSheet.OnDialogHideListener listener) {
        MissedItemsBottomSheet.show(getActivity(), listener, marketItems);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        if (loading) {
            mStateLayout.showLoading();
        } else {
            mStateLayout.showError();
        }
    }

    @Override
    public void onStateChanged(int newState) {
        // Only the two basket states are handled; any other state leaves the toolbar, list and
        // buttons as they were.
        switch (newState) {
            // basket is empty
            case 6:
                mToolbar.setLeftBtnVisibility(View.INVISIBLE);
                mScrollView.setVisibility(View.GONE);
                mCheckoutBtn.setVisibility(View.GONE);
                mShowActiveOrderBtn.setVisibility(View.GONE);
                break;
            // basket has items
            case 5:
                mToolbar.setLeftBtnVisibility(View.VISIBLE);
                mScrollView.setVisibility(View.VISIBLE);
                mCheckoutBtn.setVisibility(View.VISIBLE);
                // Reads the stored flag. For example, after setActiveOrderButtonVisible(false) and
                // then a change to the has-items state, the button stays hidden.
                mShowActiveOrderBtn.setVisibility(activeOrdersVisible ? View.VISIBLE : View.GONE);
                break;
        }
    }

    @Override
    public void setMarketName(String marketName) {
        // A blank name hides the message line entirely instead of showing empty text.
        if (StringUtils.isBlank(marketName)) {
            mBasketMessage.setVisibility(View.GONE);
        } else {
            mBasketMessage.setVisibility(View.VISIBLE);

            // The text is parsed as HTML: API 24 and later use the compact mode, and older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mBasketMessage.setText(Html.fromHtml(marketName, Html.FROM_HTML_MODE_COMPACT));
            } else {
                mBasketMessage.setText(Html.fromHtml(marketName));
            }
        }
    }

    @Override
    public void setActiveOrders(List<ActiveOrder> activeOrders) {
        // Shown through the child fragment manager, so the sheet belongs to this fragment.
        ActiveOrderBottomSheet.showOrders(getChildFragmentManager(), activeOrders);
    }

    @Override
    public void setActiveOrderButtonVisible(boolean show) {
        this.activeOrdersVisible = show;

        if (show) {
            mShowActiveOrderBtn.setVisibility(View.VISIBLE);
            // The click listener is attached only when the button is shown. When hidden, any
            // earlier listener stays, but the button is gone.
            mShowActiveOrderBtn.setOnClickListener(this::onActiveOrdersClick);
        } else {
            mShowActiveOrderBtn.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTotalPrice(String totalPrice) {
        mCheckoutBtn.setPrice(totalPrice);
        mTotalPrice.setText(totalPrice);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createBasketPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mToolbar.setTitleText(R.string.toolbar_title_shopping_basket);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_trash_red);
        // The clear-basket button starts hidden and becomes visible only when the state changes to
        // the has-items case.
        mToolbar.setLeftBtnVisibility(View.INVISIBLE);
        mToolbar.setLeftBtnClickListener(this::onClearBasketClick);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);

        mStateLayout.setEmptyImage(R.drawable.img_empty_basket);
        mStateLayout.setEmptyText(R.string.empty_basket_text);
        mStateLayout.setStateListener(this);
        // Stays in loading until the presenter delivers data or a state change.
        mStateLayout.showLoading();

        // With nested scrolling off, the outer NestedScrollView scrolls the list together with the
        // header above it.
        mRecyclerView.setNestedScrollingEnabled(false);

        mCheckoutBtn.setOnClickListener(this::onCheckoutClick);
    }

    @Override
    public void showEmptyBasket() {
        startActivity(new Intent(getContext(), PlaceOrderActivity.class));
    }

    @Override
    public BasketItemAdapter getAdapter() {
        return adapter;
    }

    protected BasketContract.Presenter createBasketPresenter() {
        return new BasketPresenter();
    }

    public void onBasketDrawerOpened() {
        // Loading is shown before the refresh, so the previous contents are covered until the
        // presenter answers.
        setLoading(true);
        ((BasketContract.Presenter) presenter).refresh();
    }

    public void onBasketDrawerClosed() {
        // Returning to loading on close means the next open starts from the loading view rather
        // than the last basket.
        setLoading(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Refreshes whatever result code the detail screen returned.
        if (requestCode == 1385) {
            ((BasketContract.Presenter) presenter).refresh();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(int position, MarketItem item) {
        openMarketItemDetail(position, item);
    }
}
