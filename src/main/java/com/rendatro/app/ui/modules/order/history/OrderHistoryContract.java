/*
 * Declares how the order history screen and its presenter talk: the presenter pushes the first
 * page, later pages and the footer loading state to the view, and the view reports scroll
 * positions back.
 */
package com.rendatro.app.ui.modules.order.history;

import com.rendatro.app.data.model.order.OrderHistory;
import com.rendatro.app.ui.base.MvpContract;
import com.rendatro.app.ui.widget.recyclerview.BaseViewHolder;

import java.util.List;

interface OrderHistoryContract {

    interface View extends MvpContract.View2, BaseViewHolder.OnItemClickListener<OrderHistory> {

        void showOrders(List<OrderHistory> orderHistoryList);

        void setLoadingState(boolean enable);

        void appendOrders(List<OrderHistory> orderHistoryList);

    }

    interface Presenter extends MvpContract.Presenter<OrderHistoryContract.View> {

        void onListScrolled(int totalItemCount, int visibleItemCount, int pastVisibleItem);

    }

}
