/*
 * Carries a list of FinancialReport entries plus a totalCount that is stored apart from the list
 * size. The list starts empty rather than null.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.order.FinancialReport;

import java.util.ArrayList;
import java.util.List;

public class FinancialReportResponse {

    private List<FinancialReport> items = new ArrayList<>();
    private int totalCount;

    public List<FinancialReport> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
