/*
 * Shows the region title and that region's branches, passing row clicks straight to the presenter.
 * A region change comes back through onActivityResult under CHANGE_REGION_REQUEST and goes to the
 * presenter, which reloads the list. The back button and the region header share one click
 * handler. The header either returns to the region screen or opens it for a result, depending on
 * mStartedFromRegionActivity.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.ui.adapters.AvailableMarketAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.login.phone_verification.PhoneVerificationActivity;
import com.rendatro.app.ui.modules.region.SelectRegionActivity;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.ui.widget.recyclerview.GridDividerDecoration;
import com.rendatro.app.util.analytics.AnalyticsTracker;
import com.rendatro.app.ui.util.ViewUtils;
import com.thirtydegreesray.dataautoaccess.annotation.AutoAccess;

import java.util.List;

public class SelectMarketFragment extends BaseFragment implements SelectMarketContract.View2 {

    private static final int CHANGE_REGION_REQUEST = 1460;

    /**
     * The AutoAccess key matches the extra that SelectMarketActivity puts in its intent, so the
     * arguments Bundle can carry the value into this field.
     */
    @AutoAccess(dataName = "started_from_region_activity")
    boolean mStartedFromRegionActivity;
    @BindView(R.id.rl_region)
    FontTextView mRegion;
    @BindView(R.id.recycler)
    DynamicRecyclerView mRecyclerView;
    @BindView(R.id.state_layout)
    StateLayout mStateLayout;

    public static SelectMarketFragment newInstance() {
        return new SelectMarketFragment();
    }

    @Override
    protected int getLayoutId() {
        // The screen-view event is sent each time getLayoutId is called.
        AnalyticsTracker.trackScreenView("market branch select page");
        return R.layout.fragment_select_market;
    }

    @Override
    public void showRegion(Region region) {
        mRegion.setText(region.getTitle());
    }

    @Override
    public void showMarketBranches(List<MarketBranch> branches) {
        // The cast works because the presenter built in newPresenter implements
        // SelectMarketContract.Presenter, which extends BaseViewHolder.OnItemClickListener. A new
        // adapter is built on each call and replaces the previous list.
        AvailableMarketAdapter adapter =
                new AvailableMarketAdapter(branches, (BaseViewHolder.OnItemClickListener) presenter);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);
        // While loading, the list is hidden behind the state layout's loading display. Otherwise
        // the state layout is switched to its error display and the list is shown again.
        if (loading) {
            mRecyclerView.setVisibility(View.GONE);
            mStateLayout.showLoading();
        }
        else {
            mStateLayout.showError();
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // With the state layout as the empty view, an empty branch list shows it with the "no
        // market in region" text set below.
        mRecyclerView.setEmptyView(mStateLayout);
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(
                getResources().getDimensionPixelSize(R.dimen.divider_height),
                ViewUtils.getDividerColor(getContext())));
        mStateLayout.setEmptyText(R.string.empty_no_market_in_region);
        // The screen starts in the loading state until the presenter delivers its first result.
        mStateLayout.showLoading();
    }

    @Override
    public void navigateToSplash() {
        SplashActivity.start(getActivity());
    }

    @Override
    public void navigateToPhoneVerification() {
        startActivity(new Intent(getContext(), PhoneVerificationActivity.class));
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    protected SelectMarketContract.Presenter newPresenter() {
        return new SelectMarketPresenter();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result that has data is forwarded. A cancel leaves the current region
        // and list as they are. The new region is read from the "address_region" extra.
        if (requestCode == CHANGE_REGION_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            Region region = data.getParcelableExtra("address_region");
            ((SelectMarketContract.Presenter) presenter).onRegionSelected(region);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    //Handles the back button and the region selector
    @OnClick({R.id.btn_back, R.id.layout_region})
    public void onBackPressed(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.layout_region:
                // When the region screen opened this one, pressing the header returns to it
                // instead of stacking a second region screen.
                if (mStartedFromRegionActivity) {
                    getActivity().onBackPressed();
                }
                else {
                    startActivityForResult(new Intent(getContext(), SelectRegionActivity.class),
                            CHANGE_REGION_REQUEST);
                }
                // Sent in both branches of the header click.
                AnalyticsTracker.trackClickEvent("market branch select page change region combo click");
                break;
        }
    }
}
