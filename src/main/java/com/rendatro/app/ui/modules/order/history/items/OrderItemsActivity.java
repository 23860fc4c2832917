/*
 * Shows the items of one past order in four cards (replacements, found, not found and ordered)
 * inside a scroll view that is hidden while loading. OrderItemsPresenter sets the title, toggles
 * loading and calls one show method per card. Each show method hides its card for an empty list
 * and otherwise attaches a new adapter. The toolbar's left button asks the presenter to add the
 * order's items to the basket, and the menu button goes back.
 */
package com.rendatro.app.ui.modules.order.history.items;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.order.InvoiceItem;
import com.rendatro.app.data.model.order.InvoiceShoppedItem;
import com.rendatro.app.ui.adapters.OrderItemAdapter;
import com.rendatro.app.ui.adapters.OrderReplacementItemAdapter;
import com.rendatro.app.ui.base.BaseActivity;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class OrderItemsActivity extends BaseActivity implements
        OrderItemsContract.OrderItemsViewApi {

    @BindView(R.id.scroll_view) NestedScrollView mScrollView;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.card_found) CardView mFoundItemCard;
    @BindView(R.id.recycler_found) DynamicRecyclerView mFoundItemRecycler;
    @BindView(R.id.card_not_found) CardView mNotFoundItemCard;
    @BindView(R.id.recycler_not_found) DynamicRecyclerView mNotFoundItemRecycler;
    @BindView(R.id.card_ordered) CardView mOrderedItemCard;
    @BindView(R.id.recycler_ordered) DynamicRecyclerView mOrderedItemRecycler;
    @BindView(R.id.card_replacement) CardView mReplacementItemCard;
    @BindView(R.id.recycler_replacement) DynamicRecyclerView mReplacementItemRecycler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_items;
    }

    @Override
    public void showReplacementItems(List<InvoiceItem> replacedItems) {
        // An empty list hides the whole card instead of showing an empty list inside it.
        if (StringUtils.isEmptyList(replacedItems)) {
            mReplacementItemCard.setVisibility(View.GONE);
        } else {
            mReplacementItemCard.setVisibility(View.VISIBLE);
            OrderReplacementItemAdapter adapter = new OrderReplacementItemAdapter(replacedItems);
            // Replacements use their own adapter, with uniform spacing plus a plain divider,
            // unlike the three shopped-item cards.
            mReplacementItemRecycler.addItemDecoration(new OrderReplacementItemAdapter.UniformSpacingDecoration());
            mReplacementItemRecycler.setAdapter(adapter);
            mReplacementItemRecycler.setNestedScrollingEnabled(false);
            mReplacementItemRecycler.addPlainDividerDecoration();
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // The scroll view holding all four cards stays hidden for the whole load; the presenter
        // clears loading only after every card is filled, so partly filled cards are never seen.
        super.setLoading(loading);
        mScrollView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showOrderTitle(String orderCode) {
        // The title is the order detail string formatted with the order code; this method also
        // wires both toolbar buttons, so they respond only after the presenter has called it.
        String title = StringUtils.getString(R.string.toolbar_title_order_detail, orderCode);
        mToolbar.setTitleText(title);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_add_to_order);
        mToolbar.setLeftBtnClickListener(this::onAddToBasketClick);
    }

    @Override
    public void showFoundItems(List<InvoiceShoppedItem> foundItems) {
        if (StringUtils.isEmptyList(foundItems)) {
            mFoundItemCard.setVisibility(View.GONE);
        } else {
            mFoundItemCard.setVisibility(View.VISIBLE);
            OrderItemAdapter foundItemAdapter = new OrderItemAdapter(foundItems);
            // Found items hide the shop status; of the three shopped-item cards, only the
            // not-found card shows it.
            foundItemAdapter.setShowShopStatus(false);
            mFoundItemRecycler.setAdapter(foundItemAdapter);
            mFoundItemRecycler.addItemDecoration(new OrderItemAdapter.CardSpacingDecoration());
            mFoundItemRecycler.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void showNotFoundItems(List<InvoiceShoppedItem> notBoughtItems) {
        if (StringUtils.isEmptyList(notBoughtItems)) {
            mNotFoundItemCard.setVisibility(View.GONE);
        } else {
            mNotFoundItemCard.setVisibility(View.VISIBLE);
            OrderItemAdapter notFoundItemAdapter = new OrderItemAdapter(notBoughtItems);
            notFoundItemAdapter.setShowShopStatus(true);
            mNotFoundItemRecycler.setAdapter(notFoundItemAdapter);
            mNotFoundItemRecycler.addItemDecoration(new OrderItemAdapter.CardSpacingDecoration());
            mNotFoundItemRecycler.setNestedScrollingEnabled(false);
        }
    }

    @Override
    public void showOrderedItems(List<InvoiceShoppedItem> boughtItems) {
        if (StringUtils.isEmptyList(boughtItems)) {
            mOrderedItemCard.setVisibility(View.GONE);
        } else {
            mOrderedItemCard.setVisibility(View.VISIBLE);
            // Ordered items reuse the found-item setup, with the shop status hidden.
            OrderItemAdapter foundItemAdapter = new OrderItemAdapter(boughtItems);
            foundItemAdapter.setShowShopStatus(false);
            mOrderedItemRecycler.setAdapter(foundItemAdapter);
            mOrderedItemRecycler.addItemDecoration(new OrderItemAdapter.CardSpacingDecoration());
            mOrderedItemRecycler.setNestedScrollingEnabled(false);
        }
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    /**
     * Protected so a subclass can provide another presenter; createPresenter delegates here.
     */
    protected OrderItemsContract.OrderItemsPresenterApi newPresenter() {
        return new OrderItemsPresenter();
    }

    /**
     * The cast holds because the presenter comes from newPresenter, which returns an
     * OrderItemsPresenterApi.
     */
    private void onAddToBasketClick(View oView) {
        ((OrderItemsContract.OrderItemsPresenterApi) presenter).addItemsToBasket();
    }

    /**
     * The toolbar's back button behaves like the system back key.
     */
    private void onBackClick(View oView) {
        onBackPressed();
    }
}
