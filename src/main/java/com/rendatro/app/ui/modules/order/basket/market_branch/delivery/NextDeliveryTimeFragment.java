/*
 * Shows the upcoming delivery days inside a fragment. initViews puts the state layout into loading
 * and makes it the recycler's empty view. The presenter then loads the days, turns loading off and
 * hands over the list. showDeliveryTimes wraps that list in a new AvailableDeliveryTimeAdapter
 * each time it is called.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.delivery;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class NextDeliveryTimeFragment extends BaseFragment<NextDeliveryTimeContract.Presenter> implements NextDeliveryTimeContract.View {
    public static final String TAG = "NextDeliveryTimeFragment";

    @BindView(R.id.layout_content) LinearLayout mContentLayout;
    @BindView(R.id.recycler) DynamicRecyclerView mRecycler;
    @BindView(R.id.state_layout) StateLayout mStateLayout;

    public static NextDeliveryTimeFragment newInstance() {
        return new NextDeliveryTimeFragment();
    }

    @Override protected int getLayoutId() {
        return R.layout.fragment_next_delivery_time;
    }

    /**
     * A fresh adapter is attached on every call, so each result replaces the previous list rather
     * than merging with it.
     */
    @Override public void showDeliveryTimes(List<DeliveryTime> deliveryTimes) {
        AvailableDeliveryTimeAdapter adapter = new AvailableDeliveryTimeAdapter(deliveryTimes);

        this.mRecycler.setAdapter(adapter);
    }

    @Override public void setLoading(boolean loading) {
        super.setLoading(loading);
        // Content is hidden while loading; the base class setLoading runs first, so whatever
        // loading display it manages is updated before the visibility change here.
        mContentLayout.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override protected NextDeliveryTimeContract.Presenter createPresenter() {
        return new NextDeliveryTimePresenter();
    }

    @Override protected void initViews() {
        super.initViews();
        // Nested scrolling is off, so the list scrolls together with its enclosing scroll
        // container rather than on its own.
        mRecycler.setNestedScrollingEnabled(false);
        // With the state layout as empty view, an empty result shows the empty_next_time_slot text
        // instead of a blank list.
        mRecycler.setEmptyView(mStateLayout);
        mStateLayout.setEmptyText(R.string.empty_next_time_slot);
        mStateLayout.showLoading();
    }
}
