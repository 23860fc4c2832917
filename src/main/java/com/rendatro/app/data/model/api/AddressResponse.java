/*
 * Carries a list of Address items plus a totalCount that is stored apart from the list size. The
 * list starts empty rather than null.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.user.Address;

import java.util.ArrayList;
import java.util.List;

public class AddressResponse {

    private List<Address> items = new ArrayList<>();
    private int totalCount;

    public List<Address> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
