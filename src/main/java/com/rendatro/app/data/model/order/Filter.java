/*
 * Describes one filter: its key, display name, type string and list of FilterOption choices, all
 * read-only here. Type names two string constants; no code here checks filterType against them.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.model.FilterOption;

import java.util.List;

public class Filter {

    private String filterKey;

    private String filterName;

    private String filterType;

    private List<FilterOption> options;

    public String getFilterKey() {
        return filterKey;
    }

    public String getFilterName() {
        return filterName;
    }

    public String getFilterType() {
        return filterType;
    }

    public List<FilterOption> getOptions() {
        return options;
    }

    public class Type {

        /**
         * The multi-select value is spelled multipleSelect rather than multiSelect, so comparisons
         * should use the constant, not a literal.
         */
        public static final String SINGLE_SELECT = "singleSelect";
        public static final String MULTI_SELECT = "multipleSelect";

    }

}
