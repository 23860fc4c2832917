/*
 * Binds the fragment's ten view fields and the "see all hours" click to views in its layout, and
 * undoes both in unbind. Here the parameter named source is the fragment and the one named target
 * is its root view. Each lookup throws if the id is missing or the view has another type.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rendatro.app.R;
import com.rendatro.app.ui.base.BaseFragment_ViewBinding;
import com.rendatro.app.ui.widget.FontTextView;

public class AboutMarketBranchFragment_ViewBinding extends BaseFragment_ViewBinding {
    private AboutMarketBranchFragment fragment;
    private View seeAllHoursButton;

    public AboutMarketBranchFragment_ViewBinding(AboutMarketBranchFragment source, View target) {
        super(source, target);
        this.fragment = source;

        // Views are looked up in field order, and any failure stops the constructor before the
        // click listener is attached.
        source.mContentLayout = Utils.findRequiredViewAsType(target, R.id.layout_content, "field 'mContentLayout'", LinearLayout.class);
        source.mNextDeliveryTimeLayout = Utils.findRequiredViewAsType(target, R.id.layout_next_delivery_time, "field 'mNextDeliveryTimeLayout'", CardView.class);
        source.mAboutMarketBranchLayout = Utils.findRequiredViewAsType(target, R.id.layout_about_market_branch, "field 'mAboutMarketBranchLayout'", CardView.class);
        source.mAboutPricingLayout = Utils.findRequiredViewAsType(target, R.id.layout_about_pricing, "field 'mAboutPricingLayout'", CardView.class);
        source.mWorkingHoursLayout = Utils.findRequiredViewAsType(target, R.id.layout_working_hours, "field 'mWorkingHoursLayout'", CardView.class);
        source.mNextDeliveryTime = Utils.findRequiredViewAsType(target, R.id.next_delivery_time, "field 'mNextDeliveryTime'", FontTextView.class);
        source.mAboutMarketBranch = Utils.findRequiredViewAsType(target, R.id.about_market_branch, "field 'mAboutMarketBranch'", FontTextView.class);
        source.mAboutPricingHeader = Utils.findRequiredViewAsType(target, R.id.about_pricing_header, "field 'mAboutPricingHeader'", FontTextView.class);
        source.mAboutPricingBody = Utils.findRequiredViewAsType(target, R.id.about_pricing_body, "field 'mAboutPricingBody'", FontTextView.class);
        source.mWorkingHoursRecycler = Utils.findRequiredViewAsType(target, R.id.working_hours_recycler, "field 'mWorkingHoursRecycler'", RecyclerView.class);
        View view;

        // The button is kept in a field only so unbind can remove its listener; the description
        // names the method that needs this view.
        view = Utils.findRequiredView(target, R.id.see_all_hours, "method 'onClick'");
        seeAllHoursButton = view;
        // Butterknife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the first one, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                source.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AboutMarketBranchFragment source = this.fragment;
        // A second unbind throws, because fragment is set to null on the first call.
        if (source == null) throw new IllegalStateException("Bindings already cleared.");

        this.fragment = null;

        source.mContentLayout = null;
        source.mNextDeliveryTimeLayout = null;
        source.mAboutMarketBranchLayout = null;
        source.mAboutPricingLayout = null;
        source.mWorkingHoursLayout = null;
        source.mNextDeliveryTime = null;
        source.mAboutMarketBranch = null;
        source.mAboutPricingHeader = null;
        source.mAboutPricingBody = null;
        source.mWorkingHoursRecycler = null;

        // Removing the listener stops a later click from reaching a fragment whose view fields
        // were just cleared.
        seeAllHoursButton.setOnClickListener(null);
        seeAllHoursButton = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
