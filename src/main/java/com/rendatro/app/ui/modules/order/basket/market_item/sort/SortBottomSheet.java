/*
 * Shows a bottom sheet listing sort options and returns the chosen sort key to a caller-supplied
 * listener. The nested Builder creates the sheet, puts the search query, category uid and current
 * sort into its argument Bundle, and shows it. The presenter loads the options and keeps the
 * selection; the adapter reports taps to it and asks it which row is selected. The submit button
 * passes the presenter's selected sort to the listener, then dismisses.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.ui.base.BaseBottomSheetFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;

import java.util.List;

public class SortBottomSheet extends BaseBottomSheetFragment
        implements SortContract.View2 {

    @BindView(R.id.sbsl_toolbar)
    SimpleToolbar mToolbar;
    @BindView(R.id.sbsl_recycler)
    DynamicRecyclerView mRecycler;
    @BindView(R.id.sbsl_btn_submit)
    RadiusButton mSubmitButton;

    private OnSortSelectedListener listener;
    private SortItemAdapter adapter;

    @Override
    protected MvpContract.Presenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_sort;
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar.setTitleText(R.string.toolbar_title_sort);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        mToolbar.setMenuBtnClickListener(this::onCloseClick);

        adapter = new SortItemAdapter();
        // Both casts hold because SortContract.Presenter extends OnItemClickListener<Sort> and
        // SortItemAdapter.SelectionChecker.
        adapter.setListener((BaseViewHolder.OnItemClickListener) presenter);
        adapter.setSelectionChecker((SortItemAdapter.SelectionChecker) presenter);

        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SortItemAdapter.SpacingDecoration());
    }

    protected SortContract.Presenter newPresenter() {
        return new SortPresenter();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    public void setSelectionListener(OnSortSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void showSorts(List<Sort> sorts) {
        adapter.setItems(sorts);

        // The submit button is hidden whenever setLoading(true) runs and is shown again only here,
        // once options arrive.
        mSubmitButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        // On false only the list returns; the submit button waits for showSorts.
        if(loading) {
            mSubmitButton.setVisibility(View.GONE);
            mRecycler.setVisibility(View.GONE);
        } else {
            mRecycler.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.sbsl_btn_submit)
    public void onClick() {
        if(listener != null) {
            // The value may be an empty string after the user deselected the current sort, or null
            // when no current sort was ever set.
            listener.onSortSelected(((SortContract.Presenter) presenter).getSelectedSort());
        }

        // dismissAllowingStateLoss lets the sheet close even if the host has already saved its
        // state.
        dismissAllowingStateLoss();
    }

    public interface OnSortSelectedListener {
        void onSortSelected(String sort);
    }

    /**
     * Collects the listener and arguments on a fresh sheet before it is shown; each with-method
     * returns the builder for chaining.
     */
    public static class Builder {
        private FragmentActivity activity;
        private SortBottomSheet sheet;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            sheet = new SortBottomSheet();
            sheet.skipCollapsed = true;
        }

        public Builder withListener(OnSortSelectedListener listener) {
            sheet.setSelectionListener(listener);
            return this;
        }

        public Builder withSearchQuery(String searchQuery) {
            // Reuses any existing argument Bundle so values from earlier with-calls are kept; the
            // three argument setters share this pattern and can run in any order.
            Bundle args = sheet.getArguments();
            if(args == null) {
                args = new Bundle();
            }
            // The key names match those used by the SortPresenter accessor.
            args.putString("search_query", searchQuery);
            sheet.setArguments(args);

            return this;
        }

        public Builder withCategoryUid(String categoryUid) {
            Bundle args = sheet.getArguments();
            if(args == null) {
                args = new Bundle();
            }
            args.putString("category_uid", categoryUid);
            sheet.setArguments(args);

            return this;
        }

        public Builder withCurrentSort(String selectedSort) {
            Bundle args = sheet.getArguments();
            if(args == null) {
                args = new Bundle();
            }
            args.putString("current_sort", selectedSort);
            sheet.setArguments(args);

            return this;
        }

        public void show() {
            FragmentManager fm = activity.getSupportFragmentManager();
            sheet.show(fm, "SortBottomSheet");
        }
    }

}
