/*
 * Builds an address create-or-edit request by copying values out of an Address in its constructor.
 * The class has no getters or setters, so the values are fixed once it is built.
 */
package com.rendatro.app.data.model.api;

import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.user.Address;

public class AddEditAddressRequest {

    private String uid;
    private String title;
    private String name;
    private String addressText;
    private String phoneNumber;
    private Coordinate geopoint;
    private Region region;
    private boolean elevator;
    private Integer floor;
    private String systemKey;

    /**
     * The elevator flag is read through isElevator. Floor stays an Integer, so a null floor is
     * carried as null rather than 0.
     */
    public AddEditAddressRequest(Address address) {
        uid = address.getUid();
        name = address.getName();
        addressText = address.getAddressText();
        phoneNumber = address.getPhoneNumber();
        title = address.getTitle();
        geopoint = address.getGeopoint();
        region = address.getRegion();
        elevator = address.isElevator();
        floor = address.getFloor();
    }
}
