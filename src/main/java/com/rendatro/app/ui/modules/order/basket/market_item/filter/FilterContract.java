/*
 * Defines both sides of the filter screen. The view receives lists of filters to show. The
 * presenter also listens for option taps and holds the selection map, keyed by filter key.
 */
package com.rendatro.app.ui.modules.order.basket.market_item.filter;

import com.rendatro.app.data.model.order.Filter;
import com.rendatro.app.ui.adapters.FilterOptionAdapter;
import com.rendatro.app.ui.base.MvpContract;

import java.util.List;
import java.util.Map;

interface FilterContract {

    interface FilterViewContract extends MvpContract.View2 {
        void showFilters(List<Filter> filters);
    }

    interface FilterPresenterContract extends MvpContract.Presenter<FilterViewContract>, FilterOptionAdapter.OptionSelectionListener{
        Map<String, List<String>> getSelections();
        void clearSelections();
    }
}
