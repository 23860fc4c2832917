/*
 * Loads financial reports page by page. Loading starts at offset 0 in onStart and continues from
 * onScrolled as the list nears its end. Each page either fills the list or is appended. The page
 * then moves offset on by its size and sets hasMore from the reported total. The loading flag
 * stops scrolling from starting a second request while one is pending.
 */
package com.rendatro.app.ui.modules.order.financial_report;

import com.rendatro.app.data.model.ExceptionMessage;
import com.rendatro.app.data.model.order.FinancialReport;
import com.rendatro.app.data.source.DataSource;
import com.rendatro.app.ui.base.BasePresenter;

import java.util.List;

public class FinancialReportPresenter
        extends BasePresenter<FinancialReportContract.View2>
        implements FinancialReportContract.Presenter {

    private int offset = 0;
    private boolean loading = false;
    private boolean hasMore = true;

    FinancialReportPresenter() {
    }

    private void loadPage() {

        dataSource.getRemoteDataSource().loadFinancialReports(offset, new DataSource.FinancialReportCallback() {

            @Override
            public void onPage(List<FinancialReport> result, int total) {
                runOnView(view -> {
                    if(offset == 0) {
                        view.setLoading(false);
                        view.showReports(result);
                    } else {
                        view.setRefreshing(false);
                        view.appendReports(result);
                    }
                    loading = false;
                    // Example: with a total of 45 and pages of 20, 20 and 5, offset moves to 20,
                    // 40 and 45, and hasMore turns false after the last page.
                    offset += result.size();
                    hasMore = offset < total;
                });
            }

            @Override
            public void onError(ExceptionMessage exception) {
                loading = false;
                runOnView(view -> {
                    if(offset != 0) {
                        view.setRefreshing(false);
                    }
                });
                handleException(exception, FinancialReportPresenter.this::loadPage);
            }
        });
    }

    @Override
    public void onStart() {
        loadPage();
    }

    // Requests the next page once the list is scrolled to within three items of its end.
    @Override
    public void onScrolled(int totalItemCount, int visibleItemCount, int firstVisibleItem) {
        // Example: with 20 items, 8 visible and the first at position 9, 20 - 8 = 12 <= 12
        // triggers a load at offset 20. With the first at position 8, 12 <= 11 fails and nothing
        // loads.
        if(hasMore && !loading && totalItemCount - visibleItemCount <= firstVisibleItem + 3) {
            loading = true;
            offset = totalItemCount;

            view.setRefreshing(true);
            loadPage();
        }
    }
}
