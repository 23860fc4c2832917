/*
 * Defines the view and presenter sides of the sort sheet; the presenter is also the adapter's
 * click listener and selection checker, and exposes the chosen sort key for submission.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.sort;

import com.rendatro.app.data.model.order.Sort;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface SortContract {
    interface View2 extends MvpContract.View2 {
        void showSorts(List<Sort> sorts);
        void refreshList();
    }
    interface Presenter extends MvpContract.Presenter<View2>,
            SortItemAdapter.SelectionChecker,
            BaseViewHolder.OnItemClickListener<Sort> {
        String getSelectedSort();
    }
}
