/*
 * Shows up to four sections about the branch: next delivery time, description, pricing and working
 * hours. The presenter loads the data, turns loading off and calls showBranch, which passes each
 * section its enabled flag and content. A section whose flag is off or whose content is empty is
 * set to GONE. The whole content layout is hidden while loading. The "see all hours" click asks
 * the hosting activity, cast in onAttach, to switch to its first tab.
 */
package com.rendatro.app.ui.modules.order.basket.market_branch.about;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.AboutMarketBranch;
import com.rendatro.app.data.model.WorkingHour;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.FontTextView;
import com.rendatro.app.util.StringUtils;

import java.util.ArrayList;

public class AboutMarketBranchFragment extends BaseFragment implements AboutMarketBranchContract.AboutView {

    public static final String TAG = "AboutMarketBranchFragment";

    @BindView(R.id.layout_content)
    LinearLayout mContentLayout;
    @BindView(R.id.layout_next_delivery_time)
    CardView mNextDeliveryTimeLayout;
    @BindView(R.id.layout_about_market_branch)
    CardView mAboutMarketBranchLayout;
    @BindView(R.id.layout_about_pricing)
    CardView mAboutPricingLayout;
    @BindView(R.id.layout_working_hours)
    CardView mWorkingHoursLayout;

    @BindView(R.id.next_delivery_time)
    FontTextView mNextDeliveryTime;
    @BindView(R.id.about_market_branch)
    FontTextView mAboutMarketBranch;
    @BindView(R.id.about_pricing_header)
    FontTextView mAboutPricingHeader;
    @BindView(R.id.about_pricing_body)
    FontTextView mAboutPricingBody;
    @BindView(R.id.working_hours_recycler)
    RecyclerView mWorkingHoursRecycler;

    private AboutMarketBranchContract.AboutHost listener;

    private void showNextDeliveryTime(boolean aboutDeliveryTimeEnabled, TimeSlot nextDeliveryTime) {
        // This needs both the flag and a time slot; the text fills opening_hours_open with the
        // slot's day title, start and end.
        if (aboutDeliveryTimeEnabled && nextDeliveryTime != null) {
            String title = StringUtils.getString(R.string.opening_hours_open, nextDeliveryTime.getDayTitle(),
                    nextDeliveryTime.getStart(), nextDeliveryTime.getEnd());
            mNextDeliveryTime.setText(title);
        } else {
            // Hiding only goes one way: nothing in this class sets a section VISIBLE again, so a
            // later showBranch call with content leaves it hidden.
            mNextDeliveryTimeLayout.setVisibility(View.GONE);
        }
    }

    private void showAboutMarketBranch(boolean aboutBranchEnabled, String aboutBranch) {
        if (aboutBranchEnabled && !StringUtils.isBlank(aboutBranch)) {
            mAboutMarketBranch.setText(aboutBranch);
        } else {
            mAboutMarketBranchLayout.setVisibility(View.GONE);
        }
    }

    private void showAboutPricing(boolean aboutPricingEnabled, String header, String body) {
        // The header and body must both be non-blank; if either is missing, the whole pricing card
        // is hidden.
        if (aboutPricingEnabled && !StringUtils.isBlank(header) && !StringUtils.isBlank(body)) {
            mAboutPricingHeader.setText(header);
            mAboutPricingBody.setText(body);
        } else {
            mAboutPricingLayout.setVisibility(View.GONE);
        }
    }

    private void showWorkingHours(boolean aboutWorkingHoursEnabled, ArrayList<WorkingHour> workingHours) {
        // Each call builds a new adapter around the given list.
        if (aboutWorkingHoursEnabled && !StringUtils.isEmptyList(workingHours)) {
            WorkingHoursAdapter adapter = new WorkingHoursAdapter(workingHours);
            mWorkingHoursRecycler.setAdapter(adapter);
        } else {
            mWorkingHoursLayout.setVisibility(View.GONE);
        }
    }

    public static AboutMarketBranchFragment newInstance() {
        return new AboutMarketBranchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_market_branch;
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Turning nested scrolling off stops the list from running its own nested scroll inside
        // the card.
        mWorkingHoursRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * This method is protected, so a subclass can override it to supply another presenter;
     * createPresenter only delegates here.
     */
    protected AboutMarketBranchContract.AboutPresenter newPresenter() {
        return new AboutMarketBranchPresenter();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement AboutHost, or this cast throws ClassCastException when
        // the fragment is attached.
        listener = (AboutMarketBranchContract.AboutHost) context;
    }

    @Override
    public void showBranch(AboutMarketBranch branch) {
        showNextDeliveryTime(branch.isAboutDeliveryTimeEnabled(), branch.getNextDeliveryTime());
        showAboutMarketBranch(branch.isAboutMarketBranchEnabled(), branch.getAboutMarketBranch());
        showAboutPricing(branch.isAboutPricingEnabled(), branch.getAboutPricingHeader(), branch.getAboutPricingBody());
        showWorkingHours(branch.isAboutWorkingHoursEnabled(), branch.getAboutWorkingHours());
    }

    @Override
    public void setLoading(boolean active) {
        super.setLoading(active);
        // The content is hidden while active and shown again when loading ends, which the
        // presenter does just before showBranch.
        mContentLayout.setVisibility(active ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.see_all_hours)
    public void onClick(View view) {
        listener.selectFirstTab();
    }
}
