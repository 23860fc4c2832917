/*
 * Bottom sheet where the user picks filter options and gets the chosen map back. Builder creates
 * the sheet, puts the search query or category uid into its arguments and seeds the initial
 * selections. createFilterPresenter passes those selections to the presenter. The presenter loads
 * the filters and calls showFilters, and the adapter reports option taps back to the presenter.
 * Submit passes the presenter's selection map to the SelectionListener and dismisses the sheet,
 * while reset empties the presenter's map and redraws the list.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.filter;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rendatro.app.R;
import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.ui.adapters.FilterAdapter;
import com.rendatro.app.ui.adapters.FilterOptionAdapter;
import com.rendatro.app.ui.base.BaseBottomSheetFragment;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.RadiusButton;
import com.rendatro.app.ui.widget.SimpleToolbar;
import com.rendatro.app.ui.widget.recyclerview.DynamicRecyclerView;
import com.rendatro.app.util.DeviceUtils;

import java.util.List;
import java.util.Map;

public class FilterBottomSheet extends BaseBottomSheetFragment implements FilterContract.FilterViewContract {

    @BindView(R.id.fbsl_toolbar) SimpleToolbar mToolbar;
    @BindView(R.id.fbsl_recycler) DynamicRecyclerView mRecycler;
    @BindView(R.id.fbsl_btn_submit) RadiusButton mSubmitBtn;

    private FilterAdapter adapter;

    /**
     * Result of DeviceUtils.copyNonEmptyLists on the builder's map; stays null when withSelections
     * was never called.
     */
    private Map<String, List<String>> selections;
    private SelectionListener selectionListener;

    @Override
    protected int getLayoutId() {
        return R.layout.bottom_sheet_filter;
    }

    @Override
    public void showFilters(List<Filter> filters) {
        adapter = new FilterAdapter(filters);
        // The cast works because FilterPresenterContract extends OptionSelectionListener, so
        // option taps in the list go straight to the presenter.
        adapter.setOptionListener(((FilterOptionAdapter.OptionSelectionListener) presenter));
        mRecycler.setAdapter(adapter);
    }

    public void setInitialSelections(Map<String, List<String>> selections) {
        this.selections = DeviceUtils.copyNonEmptyLists(selections);
    }

    @Override
    public void setLoading(boolean loading) {
        super.setLoading(loading);

        // While loading, the list and submit button are hidden, so nothing can be submitted before
        // the filters arrive.
        mSubmitBtn.setVisibility(loading ? View.GONE : View.VISIBLE);
        mRecycler.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    @Override
    protected MvpContract.Presenter createPresenter() {
        return createFilterPresenter();
    }

    /**
     * Subclasses may supply another presenter. The default reads selections, so initial choices
     * apply only if they were set before the presenter is created.
     */
    protected FilterContract.FilterPresenterContract createFilterPresenter() {
        return new FilterPresenter(selections);
    }

    @Override
    protected void initViews() {
        super.initViews();

        mToolbar.setTitleText(R.string.toolbar_title_filter);
        mToolbar.setMenuBtnImageSrc(R.drawable.ic_close);
        mToolbar.setMenuBtnClickListener(this::onCloseClicked);
        mToolbar.setLeftBtnImageSrc(R.drawable.ic_reset);
        mToolbar.setLeftBtnClickListener(this::onResetClicked);
    }

    private void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @OnClick(R.id.fbsl_btn_submit)
    public void onClick() {
        if (selectionListener != null) {
            // Hands over the map object that the presenter's getSelections returns.
            selectionListener.onSelectionsChosen(((FilterContract.FilterPresenterContract) presenter).getSelections());
        }
        // Unlike dismiss on the close button, this closes the sheet even if the activity state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onResetClicked(View view) {
        ((FilterContract.FilterPresenterContract) presenter).clearSelections();

        // The adapter is null until showFilters has run, so a reset before the filters load only
        // clears the presenter.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public interface SelectionListener {
        void onSelectionsChosen(Map<String, List<String>> selections);
    }

    public static class Builder{

        private FragmentActivity activity;
        private FilterBottomSheet sheet;

        public Builder(FragmentActivity activity) {
            this.activity = activity;
            sheet = new FilterBottomSheet();
            sheet.skipCollapsed = true;
        }

        public Builder withSelectionListener(SelectionListener listener){
            sheet.setSelectionListener(listener);
            return this;
        }

        public Builder withSearchQuery(String searchQuery){
            // Reuses any existing arguments, so the query and the category can both be set, in
            // either order.
            Bundle args = sheet.getArguments();
            if(args == null) args = new Bundle();
            args.putString("search_query", searchQuery);
            sheet.setArguments(args);
            return this;
        }

        public Builder withCategoryUid(String categoryUid){
            Bundle args = sheet.getArguments();
            if(args == null) args = new Bundle();
            args.putString("category_uid", categoryUid);
            sheet.setArguments(args);
            return this;
        }

        /**
         * The presenter reads these selections when it is created, so call this before show.
         */
        public Builder withSelections(Map<String, List<String>> selections) {
            sheet.setInitialSelections(selections);
            return this;
        }

        public void show(){
            FragmentManager fm = activity.getSupportFragmentManager();
            sheet.show(fm, "FilterBottomSheet");
        }
    }
}
