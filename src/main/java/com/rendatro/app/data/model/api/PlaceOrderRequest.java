/*
 * Builds an order request around a single BasketOption made in the constructor. The time slot and
 * branch setters write into that option, while the address, off code, balance deduction and planet
 * flag sit on the request itself. The payment method stays at onlineBankTransaction because it has
 * no setter.
 */
package com.rendatro.app.data.model.api;

import java.util.ArrayList;
import java.util.List;

public class PlaceOrderRequest {

    /**
     * The capacity of 1 matches the one option added in the constructor. setDeliveryTimeSlotUid
     * and setMarketBranchKey read index 0 and would throw on an empty list.
     */
    private List<BasketOption> basketOptions = new ArrayList<>(1);

    private String paymentMethod = "onlineBankTransaction";

    private String offcode;
    private String deliveryAddressUid;
    private boolean deductFromBalance;
    private boolean saveThePlanet;

    public PlaceOrderRequest() {
        basketOptions.add(new BasketOption());
    }

    /**
     * Reads the same flag that saveThePlanet writes.
     */
    public boolean isPlanetSaver() {
        return saveThePlanet;
    }

    public void saveThePlanet(boolean save) {
        saveThePlanet = save;
    }

    public void setDeductFromBalance(boolean deductFromBalance) {
        this.deductFromBalance = deductFromBalance;
    }

    public void setDeliveryAddressUid(String deliveryAddressUid) {
        this.deliveryAddressUid = deliveryAddressUid;
    }

    public void setDeliveryTimeSlotUid(String deliveryTimeSlotUid) {
        basketOptions.get(0).setDeliveryTimeSlotUid(deliveryTimeSlotUid);
    }

    public void setMarketBranchKey(String marketBranchKey) {
        basketOptions.get(0).setMarketBranchKey(marketBranchKey);
    }

    public void setOffcode(String offcode) {
        this.offcode = offcode;
    }
}
