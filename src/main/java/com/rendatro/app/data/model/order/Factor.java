/*
 * Holds the FactorItem rows in list order. The list starts empty, and getItems returns the live
 * list, so callers can add rows to it.
 */
package com.rendatro.app.data.model.order;

import java.util.ArrayList;
import java.util.List;

public class Factor {

    private List<FactorItem> items = new ArrayList<>();

    public List<FactorItem> getItems() {
        return items;
    }

}
