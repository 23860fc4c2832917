/*
 * Renders one order's detail and turns user actions into presenter calls or new screens.
 * OrderDetailPresenter sets the title, then after the order loads fills status, delivery time,
 * address, items and invoice lines, enables whichever of cancel, change-time and review apply, and
 * ends loading. Cancelling asks for a reason in an InputDialog and passes it to the presenter; a
 * changed delivery time reloads the order. Review, item list and PDF invoice taps each pass the
 * presenter's order code onward.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.Factor;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.provider.network.ApiEndpoints;
import com.rendatro.app.ui.adapters.FactorAdapter;
import com.rendatro.app.ui.adapters.ThumbnailStrip;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.history.detail.change_delivery_time.ChangeDeliveryTimeDialogFragment;
import com.rendatro.app.ui.modules.order.history.items.OrderItemsActivity;
import com.rendatro.app.ui.modules.order.review.ReviewActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.InfoLayout;
import com.rendatro.app.ui.widget.OrderStatusLayout;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.dialog.InputDialog;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.IntentUtils;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;
import com.rendatro.app.util.analytics.AnalyticsTracker;

import java.util.List;

public class OrderDetailFragment extends BaseFragment implements OrderDetailContract.View {

    @BindView(R.id.toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;
    @BindView(R.id.recycler)
    DynamicRecyclerView mFactorRecycler;
    @BindView(R.id.layout_status)
    OrderStatusLayout mStatusLayout;
    @BindView(R.id.btn_review)
    RadiusButton mReviewBtn;
    @BindView(R.id.elevation_bottom)
    View mBottomElevation;
    @BindView(R.id.space_bottom)
    Space mBottomSpace;
    @BindView(R.id.delivery_time)
    InfoLayout mDeliveryTime;
    @BindView(R.id.change_delivery_time)
    FontTextView mChangeDeliveryTime;
    @BindView(R.id.address)
    InfoLayout mAddress;
    @BindView(R.id.items)
    FrameLayout mItems;
    @BindView(R.id.items_icon)
    AppCompatImageView mItemsIcon;
    @BindView(R.id.items_title)
    FontTextView mItemsTitle;
    @BindView(R.id.pdf_invoice)
    FontTextView mPdfInvoiceBtn;

    public static OrderDetailFragment newInstance() {
        return new OrderDetailFragment();
    }

    @Override
    protected int getLayoutId() {
        // The screen view is reported whenever the layout id is requested.
        AnalyticsTracker.trackScreenView("order status page");
        return R.layout.fragment_order_detail;
    }

    protected OrderDetailContract.Presenter newPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void showTitle(String orderCode) {
        // The order code fills the placeholder of the title string resource.
        String title = StringUtils.getString(R.string.toolbar_title_order_detail, orderCode);
        mToolbar.setTitleText(title);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_back);
        mToolbar.setMenuBtnClickListener(this::onBackClick);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        if (loading) {
            mScrollView.setVisibility(View.GONE);
            mToolbar.setLeftBtnVisibility(View.GONE);
        } else {
            mScrollView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOrderSummary(String status, String cancelReason) {
        mStatusLayout.setCancelReason(cancelReason);
        mStatusLayout.setStatus(status);
        // Only a "completed" order offers the PDF invoice; any other status, null included, hides
        // it.
        mPdfInvoiceBtn.setVisibility("completed".equals(status) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRegion(Region region, String address) {
        mAddress.setIcon(R.drawable.ic_location_gray);
        // region must not be null; its title heads the address block and the free-text address
        // sits below it.
        mAddress.setTitle(region.getTitle());
        mAddress.setSubtitle(address);
    }

    /**
     * 3401 is the request code the review button passes to startActivityForResult; all other
     * results go straight to the base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A review was submitted, so the review button is no longer needed
        if (resultCode == Activity.RESULT_OK && requestCode == 3401) {
            showReviewButton(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void showReviewButton(boolean visible) {
        // The button, its elevation view and the bottom spacer are toggled together, so all three
        // are always in the same state.
        mReviewBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomElevation.setVisibility(visible ? View.VISIBLE : View.GONE);
        mBottomSpace.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDeliveryTime(OrderDeliveryTime deliveryTime) {
        mDeliveryTime.setIcon(R.drawable.ic_watch_gray);
        mDeliveryTime.setTitle(deliveryTime.getDayTitle());
        // The title is the day label and the subtitle the start-to-end range formatted by
        // TextFormatter.
        String time = TextFormatter.formatDateRange(deliveryTime.getStartDate(), deliveryTime.getEndDate());
        mDeliveryTime.setSubtitle(time);
    }

    @Override
    public void showFactor(Factor factor) {
        FactorAdapter factorAdapter = new FactorAdapter(factor.getItems());
        // The list sits inside mScrollView, so its own nested scrolling is off and the outer view
        // scrolls the page as a whole.
        mFactorRecycler.setNestedScrollingEnabled(false);
        mFactorRecycler.setHasFixedSize(true);
        mFactorRecycler.setAdapter(factorAdapter);
    }

    @Override
    public void showItems(List<MarketItem> marketItems) {
        mItemsIcon.setImageResource(R.drawable.ic_items);
        // The item count fills the title's placeholder, so three items put "3" into the string.
        mItemsTitle.setText(StringUtils.getString(R.string.order_items, StringUtils.intToString(marketItems.size())));
        // A new ThumbnailStrip is built over mItems on every call.
        ThumbnailStrip thumbnailStrip = new ThumbnailStrip(getContext(), mItems);
        thumbnailStrip.setItems(marketItems);
    }

    private void onBackClick(View view) {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public void showCancelButton() {
        // The left toolbar button becomes the cancel action; the presenter calls this only when
        // the order can be cancelled.
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_cancel_red);
        mToolbar.setLeftBtnClickListener(this::onCancelClick);
    }

    @Override
    public void showChangeDeliveryTime() {
        mChangeDeliveryTime.setVisibility(View.VISIBLE);
        // Shown only when the presenter reports the delivery time can change; a tap opens the
        // change dialog.
        mChangeDeliveryTime.setOnClickListener(this::onChangeDeliveryTimeClick);
    }

    /**
     * The dialog returns the typed reason to cancelOrder, which passes it to the presenter
     * unchanged.
     */
    private void onCancelClick(View view) {
        new InputDialog.Builder(getActivity())
                .setCancelable(true)
                .setMessage(R.string.cancel_order_dialog_content)
                .setListener(this::cancelOrder)
                .show();
    }

    private void cancelOrder(String reason) {
        ((OrderDetailContract.Presenter) presenter).cancelOrder(reason);
    }

    @Override
    public void onDeliveryTimeChanged() {
        ((OrderDetailContract.Presenter) presenter).reloadOrder();
    }

    private void onChangeDeliveryTimeClick(View view) {
        // The dialog gets the child fragment manager and the presenter's order code.
        ChangeDeliveryTimeDialogFragment.newInstance(getChildFragmentManager(), ((OrderDetailContract.Presenter) presenter).getOrderCode());
    }

    /**
     * All three targets share this handler and are told apart by view id.
     */
    @OnClick({R.id.btn_review, R.id.layout_items, R.id.pdf_invoice})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_review:
                Intent intent = new Intent(getContext(), ReviewActivity.class);
                intent.putExtra("order_code", ((OrderDetailContract.Presenter) presenter).getOrderCode());
                // This request code must match the one onActivityResult checks to hide the review
                // button.
                startActivityForResult(intent, 3401);
                break;
            case R.id.layout_items:
                Intent itemsIntent = new Intent(getContext(), OrderItemsActivity.class);
                itemsIntent.putExtra("order_code", ((OrderDetailContract.Presenter) presenter).getOrderCode());
                startActivity(itemsIntent);
                break;
            case R.id.pdf_invoice:
                // The invoice URL is built from the order code and opened through IntentUtils.
                String url = ApiEndpoints.getInvoicePdfUrl(((OrderDetailContract.Presenter) presenter).getOrderCode());
                IntentUtils.openUrl(getActivity(), url);
                break;
        }
    }

}
