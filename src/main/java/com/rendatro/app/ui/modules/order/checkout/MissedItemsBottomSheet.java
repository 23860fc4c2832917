/*
 * Shows a non-cancelable bottom sheet that lists the missed market items and closes only through
 * its OK button, which then tells the caller. show() stores the listener and item list on a new
 * sheet before showing it, and onViewCreated later reads that list into a fresh MissedItemAdapter
 * on the bound recycler view. The sheet runs without a presenter.
 */
package com.rendatro.app.ui.modules.order.checkout;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.ui.base.BaseBottomSheetFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class MissedItemsBottomSheet extends BaseBottomSheetFragment {

    private OnDialogHideListener listener;
    @BindView(R.id.recycler)
    DynamicRecyclerView mRecycler;
    private List<MarketItem> items;

    /**
     * Does nothing when the activity is null. The sheet is added to the activity's support
     * fragment manager, tagged with the class's simple name.
     */
    public static void show(FragmentActivity activity, OnDialogHideListener listener, List<MarketItem> marketItems){
        if (activity == null) return;

        final FragmentManager manager = activity.getSupportFragmentManager();
        MissedItemsBottomSheet sheet = new MissedItemsBottomSheet();
        // Because the sheet is not cancelable, the back key and outside taps do not close it, so
        // the OK button is its only way out.
        sheet.setCancelable(false);
        sheet.listener = listener;
        sheet.items = marketItems;
        sheet.show(manager, MissedItemsBottomSheet.class.getSimpleName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_missed_items;
    }

    // The sheet has no presenter of its own.
    @Override
    protected MvpContract.Presenter createPresenter() {
        return null;
    }

    @OnClick(R.id.btn_ok)
    public void onClick() {
        // Dismisses even if the fragment state is already saved, and only afterwards calls the
        // listener, if one was given.
        dismissAllowingStateLoss();
        if (listener != null) listener.onDialogHide();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        MissedItemAdapter adapter = new MissedItemAdapter();
        // Uses the list stored by show(), so this relies on show() having set the fields before
        // the view is created.
        adapter.setItems(items);
        mRecycler.setAdapter(adapter);
    }

    public interface OnDialogHideListener{
        void onDialogHide();
    }
}
