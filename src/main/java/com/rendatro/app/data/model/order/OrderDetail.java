/*
 * Holds the full details of one order: address and coordinate, cancel and delivery-time flags,
 * codes, notes, invoice, region, status and uid. Delivery times and market branches are stored as
 * lists, but only their first element is exposed, via getDeliveryTime and getMarketBranche.
 */
package com.rendatro.app.data.model.order;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;

import java.util.List;

public class OrderDetail {

    private String address;
    private Coordinate addressGeoPoint;
    private boolean canCancel;
    private boolean canChangeDeliveryTime;
    private String cancelReason;
    private String code;
    private String deliveryNotes;
    private List<OrderDeliveryTime> deliveryTimes;
    private Invoice invoice;
    private List<MarketBranch> marketBranches;
    private Region region;
    private boolean reviewedThisOrder;
    private String status;
    private String uid;

    public String getAddress() {
        return address;
    }

    public Coordinate getAddressGeoPoint() {
        return addressGeoPoint;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public String getCode() {
        return code;
    }

    public String getDeliveryNotes() {
        return deliveryNotes;
    }

    public OrderDeliveryTime getDeliveryTime() {
        // Returns null only when the list is null. An empty list makes get(0) throw
        // IndexOutOfBoundsException, so a present list needs at least one entry. Later entries are
        // never returned.
        return deliveryTimes == null ? null : deliveryTimes.get(0);
    }

    public Invoice getInvoice() {
        return invoice;
    }

    public MarketBranch getMarketBranche() {
        // Follows the same rule as getDeliveryTime: null for a null list, an exception for an
        // empty one, otherwise the first branch.
        return marketBranches == null ? null : marketBranches.get(0);
    }

    public Region getRegion() {
        return region;
    }

    public String getStatus() {
        return status;
    }

    public String getUid() {
        return uid;
    }

    public boolean isCanCancel() {
        return canCancel;
    }

    public boolean isCanChangeDeliveryTime() {
        return canChangeDeliveryTime;
    }

    public boolean isReviewedThisOrder() {
        return reviewedThisOrder;
    }

}
