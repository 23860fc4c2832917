/*
 * Shows the user's active orders in a non-cancelable bottom sheet and opens the place-order screen
 * for the one picked. showOrders creates the sheet and hands it the list. onViewCreated then sets
 * up the toolbar and the list from it. A row tap dismisses the sheet and starts the next screen
 * with the order's details as extras.
 */
package com.rendatro.app.ui.modules.drawer.basket;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.active_order.ActiveOrder;
import com.rendatro.app.ui.base.BaseBottomSheetFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderActivity;
import com.rendatro.app.ui.modules.order.checkout.place_order.PlaceOrderPresenter;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class ActiveOrderBottomSheet extends BaseBottomSheetFragment
        implements BaseViewHolder.OnItemClickListener {

    /**
     * Used as the fragment tag when the sheet is shown.
     */
    private static String TAG = "ActiveOrderBottomSheet";

    /* Injected Views */
    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;

    @BindView(R.id.toolbar)
    SimpleToolbar toolbar;

    /* Variables */
    private List<ActiveOrder> orders;

    /**
     * The orders are kept only in a field, not in fragment arguments. Because the sheet is not
     * cancelable, back and outside taps do not close it. Only the close button, picking an order,
     * or being recreated without its orders does.
     */
    public static void showOrders(FragmentManager fragmentManager,
                                  List<ActiveOrder> orders) {
        ActiveOrderBottomSheet sheet = new ActiveOrderBottomSheet();
        sheet.orders = orders;
        sheet.setCancelable(false);
        sheet.show(fragmentManager, TAG);
    }

    /**
     * Uses the state-loss-tolerant dismiss, so a tap after the host has saved its state still
     * closes the sheet without throwing.
     */
    private void onCloseClicked(View v) {
        dismissAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_active_order;
    }

    public void openPlaceOrder(int position, ActiveOrder order) {
        // The sheet is dismissed first, then the screen is launched with the host context. The
        // extra keys below must match the ones PlaceOrderActivity reads.
        dismissAllowingStateLoss();
        Intent i = new Intent(getContext(), PlaceOrderActivity.class);
        i.putExtra("order_code", order.getOrderCode());
        i.putExtra("address", order.getAddress());
        i.putExtra("region", order.getRegion());
        i.putExtra("timeSlot", order.getDeliveryTime());
        getContext().startActivity(i);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createPlaceOrderPresenter();
    }

    protected PlaceOrderPresenter createPlaceOrderPresenter() {
        return null;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Items come from the list given to ActiveOrderAdapter, which holds only ActiveOrder
        // values, so the cast holds.
        openPlaceOrder(position, (ActiveOrder) item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A sheet restored by the system has no orders, because they were never saved. Closing it
        // here keeps the toolbar and adapter from being set up with null.
        if (orders == null) {
            dismissAllowingStateLoss();
            return;
        }

        //Initialize Toolbar
        toolbar.setTitleText(R.string.active_orders);
        toolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        toolbar.setMenuBtnClickListener(this::onCloseClicked);

        ActiveOrderAdapter adapter =
                new ActiveOrderAdapter(orders, this);
        mRecycler.setAdapter(adapter);
        mRecycler.addPlainDividerDecoration();
    }
}
