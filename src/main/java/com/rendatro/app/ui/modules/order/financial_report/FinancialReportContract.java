/*
 * Package-private contract for the financial report list. The view shows the first page, appends
 * later pages and toggles a loading footer. The presenter receives scroll positions and decides
 * from them when to load more.
 */
package com.rendatro.app.ui.modules.order.financial_report;

import com.rendatro.app.data.model.order.FinancialReport;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;

interface FinancialReportContract {

    interface View2 extends MvpContract.View2 {

        void showReports(List<FinancialReport> data);

        void appendReports(List<FinancialReport> data);

        void setRefreshing(boolean loading);

    }

    interface Presenter extends MvpContract.Presenter<View2> {

        void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItem);
    }
}
