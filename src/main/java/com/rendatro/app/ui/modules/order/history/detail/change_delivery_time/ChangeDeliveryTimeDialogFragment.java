/*
 * Shows a dialog that lists the delivery times available for one order, with the slots of the
 * selected time beneath them. The order code travels in the arguments under "order_code". Taps in
 * both lists go to ChangeDeliveryTimePresenter, which calls back into showDeliveryTimes and
 * setTimeSlots or refreshTimeSlots, and into closeAfterChange once the server accepts a slot. The
 * parent listener is taken from the parent fragment, so the dialog must be shown through a child
 * fragment manager whose owner implements ChangeDeliveryTimeParentListener.
 */
package com.rendatro.app.ui.modules.order.history.detail.change_delivery_time;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.basket.DeliveryTime;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.ui.adapters.DeliveryTimeAdapter;
import com.rendatro.app.ui.adapters.TimeSlotAdapter;
import com.rendatro.app.ui.base.BaseDialogFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.StateLayout;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class ChangeDeliveryTimeDialogFragment extends BaseDialogFragment implements
        ChangeDeliveryTimeContract.ChangeDeliveryTimeView {

    private static final String TAG = "ChangeDeliveryTimeDialogFragment";
    private TimeSlotAdapter timeSlotAdapter;
    private ChangeDeliveryTimeContract.ChangeDeliveryTimeParentListener parentListener;
    private DeliveryTimeAdapter deliveryTimeAdapter;

    @BindView(R.id.recycler_time_slot) DynamicRecyclerView mTimeSlotRecycler;
    @BindView(R.id.recycler_label) DynamicRecyclerView mLabelRecycler;
    @BindView(R.id.state_layout) StateLayout mStateLayout;
    @BindView(R.id.toolbar) SimpleToolbar mToolbar;

    /**
     * Creates and shows the dialog in one step; the "order_code" key written here is the same key
     * the presenter's DataAccessor reads.
     */
    public static void newInstance(FragmentManager supportFragmentManager, String orderCode) {
        ChangeDeliveryTimeDialogFragment fragment = new ChangeDeliveryTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_code", orderCode);
        fragment.setArguments(bundle);
        fragment.show(supportFragmentManager, TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_available_delivery_time;
    }

    /**
     * Redraws the delivery time list so the new selection is shown, then swaps in that time's
     * slots; both adapters exist only after showDeliveryTimes has run.
     */
    @Override
    public void refreshTimeSlots(List<TimeSlot> timeSlots) {
        deliveryTimeAdapter.notifyDataSetChanged();
        setTimeSlots(timeSlots);
    }

    /**
     * Builds fresh adapters on each call and wires both to the same presenter; the two casts hold
     * only because the presenter implements ChangeDeliveryTimeItemListener.
     */
    @Override
    public void showDeliveryTimes(List<DeliveryTime> deliveryTimes) {
        mLabelRecycler.setVisibility(View.VISIBLE);
        mTimeSlotRecycler.setVisibility(View.VISIBLE);

        deliveryTimeAdapter = new DeliveryTimeAdapter();
        deliveryTimeAdapter.setItems(deliveryTimes);
        deliveryTimeAdapter.setListener((DeliveryTimeAdapter.TimeSelectionListener) presenter);
        mLabelRecycler.setAdapter(deliveryTimeAdapter);
        mLabelRecycler.setNestedScrollingEnabled(false);
        mLabelRecycler.addItemDecoration(new DeliveryTimeAdapter.DeliveryTimeSpacingDecoration());

        timeSlotAdapter = new TimeSlotAdapter();
        timeSlotAdapter.setSelectionListener((TimeSlotAdapter.TimeSlotSelectionListener) presenter);
        mTimeSlotRecycler.setAdapter(timeSlotAdapter);
        mTimeSlotRecycler.setEmptyView(mStateLayout);
        mTimeSlotRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * timeSlotAdapter is created in showDeliveryTimes, so that method must run before this one.
     */
    @Override
    public void setTimeSlots(List<TimeSlot> timeSlots) {
        timeSlotAdapter.setItems(timeSlots);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void closeAfterChange() {
        parentListener.onDeliveryTimeChanged();
        dismiss();
    }

    /**
     * Protected so a subclass can supply another presenter; createPresenter delegates here.
     */
    protected ChangeDeliveryTimePresenter newPresenter() {
        return new ChangeDeliveryTimePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The cast throws ClassCastException unless the parent fragment implements the listener,
        // and leaves the field null when there is no parent fragment.
        parentListener = (ChangeDeliveryTimeContract.ChangeDeliveryTimeParentListener) getParentFragment();

        mToolbar.setTitleText(R.string.available_time_slot);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        // The toolbar's menu button, given a close icon, serves as the dialog's close button.
        mToolbar.setMenuBtnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
