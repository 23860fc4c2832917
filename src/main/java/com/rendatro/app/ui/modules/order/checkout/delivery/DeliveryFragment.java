/*
 * Shows two lists: delivery times, and the time slots of the chosen time. They sit inside a
 * section whose root view stays hidden until its header expands. Expanding shows loading, makes
 * the view visible and asks the presenter to load delivery times; the presenter then fills both
 * adapters through the view methods. Both adapters report taps to the presenter, which must
 * implement their listener interfaces. The state layout serves both as the loading indicator and
 * as the empty view of the slot list.
 */
package com.rendatro.app.ui.modules.order.checkout.delivery;

import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.adapters.DeliveryTimeAdapter;
import com.rendatro.app.ui.adapters.TimeSlotAdapter;
import com.rendatro.app.ui.base.BaseFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class DeliveryFragment extends BaseFragment implements DeliveryContract.DeliveryView
{
    @BindView(R.id.state_layout) StateLayout       mStateLayout;
    @BindView(R.id.recycler_time_slot) DynamicRecyclerView mTimeSlotRecycler;
    @BindView(R.id.recycler_label) DynamicRecyclerView mLabelRecycler;

    private DeliveryTimeAdapter labelAdapter;
    private TimeSlotAdapter         timeSlotAdapter;

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_delivery;
    }

    @Override
    public void showDeliveryTimes(@NonNull List<DeliveryTime> deliveryTimes)
    {
        labelAdapter.setItems(deliveryTimes);
    }

    @Override
    public void setLoading(boolean shouldLoad)
    {
        super.setLoading(shouldLoad);

        // While loading, both lists are hidden and only the state layout's spinner shows.
        if (shouldLoad)
        {
            mStateLayout.showLoading();
            mLabelRecycler.setVisibility(View.GONE);
            mTimeSlotRecycler.setVisibility(View.GONE);
        }
        else
        {
            // The state layout is not touched here, because it is the slot list's empty view.
            mLabelRecycler.setVisibility(View.VISIBLE);
            mTimeSlotRecycler.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTimeSlots(@NonNull List<TimeSlot> timeSlots)
    {
        timeSlotAdapter.setItems(timeSlots);
    }

    @Override
    public void onExpandChanged(boolean expanded)
    {
        // Without a root view there is nothing to show or hide, and no load is started.
        if (getView() == null)
        {
            return;
        }

        // Every expansion starts a fresh load, so the lists are fetched again each time the header
        // opens.
        if (expanded)
        {
            setLoading(true);
            getView().setVisibility(View.VISIBLE);
            ((DeliveryContract.DeliveryPresenter) presenter).loadDeliveryTimes();
        }
        else
        {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public void updateTimeSlots(@NonNull List<TimeSlot> timeSlots)
    {
        // Rebinds the delivery time list so it reflects the new selection, then replaces the
        // slots.
        labelAdapter.notifyDataSetChanged();
        showTimeSlots(timeSlots);
    }

    @Override
    protected MvpContract.Presenter createPresenter()
    {
        // Goes through newPresenter so a subclass can supply a different presenter.
        return newPresenter();
    }

    @Override
    protected void initViews()
    {
        // Starts collapsed: the root view stays hidden until onExpandChanged(true) is called.
        onExpandChanged(false);

        labelAdapter = new DeliveryTimeAdapter();
        // The presenter must implement DeliveryTimeAdapter.TimeSelectionListener, which
        // DeliveryPresenter extends; otherwise this cast fails.
        labelAdapter.setListener((DeliveryTimeAdapter.TimeSelectionListener) presenter);
        mLabelRecycler.setAdapter(labelAdapter);
        mLabelRecycler.setNestedScrollingEnabled(false);
        mLabelRecycler.setHasFixedSize(true);
        mLabelRecycler.addItemDecoration(new DeliveryTimeAdapter.DeliveryTimeSpacingDecoration());

        timeSlotAdapter = new TimeSlotAdapter();
        timeSlotAdapter.setSelectionListener((TimeSlotAdapter.TimeSlotSelectionListener) presenter);
        mTimeSlotRecycler.setAdapter(timeSlotAdapter);
        // When there are no slots, the slot list shows the state layout in its place.
        mTimeSlotRecycler.setEmptyView(mStateLayout);
        mTimeSlotRecycler.setNestedScrollingEnabled(false);
        mTimeSlotRecycler.setHasFixedSize(true);

        mStateLayout.setEmptyText(R.string.empty_time_slot);
        mStateLayout.showLoading();
    }

    protected DeliveryContract.DeliveryPresenter newPresenter()
    {
        return new DeliveryPresenterImpl();
    }
}
