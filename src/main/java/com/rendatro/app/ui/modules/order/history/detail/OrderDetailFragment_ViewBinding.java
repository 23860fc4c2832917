/*
 * Connects OrderDetailFragment's fourteen view fields to the inflated source view and routes taps
 * on the review button, the PDF invoice link and the items layout to the fragment's onClick.
 * Lookups fail with a message naming the field or method when an id is missing or has the wrong
 * type. The three clickable views are kept so unbind can detach their listeners after nulling
 * every field.
 */
package com.rendatro.app.ui.modules.order.history.detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.InfoLayout;
import com.rendatro.app.ui.widget.OrderStatusLayout;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

public class OrderDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private OrderDetailFragment target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the items layout has no
     * field of its own in the fragment.
     */
    private View reviewBtnView;
    private View itemsLayoutView;
    private View pdfInvoiceView;

    public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // view is reused for each view that carries a click binding: found untyped first, then
        // cast where a field needs it.
        View view;
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", SimpleToolbar.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
        target.mFactorRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mFactorRecycler'", DynamicRecyclerView.class);
        target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.layout_status, "field 'mStatusLayout'", OrderStatusLayout.class);
        // The description names both the field and the method, so a missing id reports everything
        // that depended on it.
        view = Utils.findRequiredView(source, R.id.btn_review, "field 'mReviewBtn' and method 'onClick'");
        target.mReviewBtn = Utils.castView(view, R.id.btn_review, "field 'mReviewBtn'", RadiusButton.class);
        reviewBtnView = view;
        // Each listener drops rapid repeat clicks before calling the fragment's shared onClick,
        // which tells the three views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The elevation field is a plain View, so no cast is needed.
        target.mBottomElevation = Utils.findRequiredView(source, R.id.elevation_bottom, "field 'mBottomElevation'");
        target.mBottomSpace = Utils.findRequiredViewAsType(source, R.id.space_bottom, "field 'mBottomSpace'", Space.class);
        target.mDeliveryTime = Utils.findRequiredViewAsType(source, R.id.delivery_time, "field 'mDeliveryTime'", InfoLayout.class);
        target.mChangeDeliveryTime = Utils.findRequiredViewAsType(source, R.id.change_delivery_time, "field 'mChangeDeliveryTime'", FontTextView.class);
        target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", InfoLayout.class);
        target.mItems = Utils.findRequiredViewAsType(source, R.id.items, "field 'mItems'", FrameLayout.class);
        target.mItemsIcon = Utils.findRequiredViewAsType(source, R.id.items_icon, "field 'mItemsIcon'", AppCompatImageView.class);
        target.mItemsTitle = Utils.findRequiredViewAsType(source, R.id.items_title, "field 'mItemsTitle'", FontTextView.class);
        view = Utils.findRequiredView(source, R.id.pdf_invoice, "field 'mPdfInvoiceBtn' and method 'onClick'");
        target.mPdfInvoiceBtn = Utils.castView(view, R.id.pdf_invoice, "field 'mPdfInvoiceBtn'", FontTextView.class);
        pdfInvoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // layout_items is bound for its click alone; no field receives it.
        view = Utils.findRequiredView(source, R.id.layout_items, "method 'onClick'");
        itemsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        OrderDetailFragment target = this.target;
        // A second unbind throws instead of touching a target already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
        target.mScrollView = null;
        target.mFactorRecycler = null;
        target.mStatusLayout = null;
        target.mReviewBtn = null;
        target.mBottomElevation = null;
        target.mBottomSpace = null;
        target.mDeliveryTime = null;
        target.mChangeDeliveryTime = null;
        target.mAddress = null;
        target.mItems = null;
        target.mItemsIcon = null;
        target.mItemsTitle = null;
        target.mPdfInvoiceBtn = null;

        // Listeners are removed so the views no longer reach the fragment through their click
        // handlers.
        reviewBtnView.setOnClickListener(null);
        reviewBtnView = null;
        pdfInvoiceView.setOnClickListener(null);
        pdfInvoiceView = null;
        itemsLayoutView.setOnClickListener(null);
        itemsLayoutView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
