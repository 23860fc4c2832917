/*
 * Read-only settings bundle with getters only: a call-center phone number, a map point and zoom,
 * two logo strings, a minimum purchase amount, a list of section infos and a version.
 */
package com.rendatro.app.data.model;

import java.util.List;

public class AppConfig {
    private String callCenterPhoneNumber;
    private Coordinate geoPoint;
    /**
     * Boxed so it can be null. Unboxing a missing zoom or minimum amount into a primitive throws
     * NullPointerException.
     */
    private Float geoPointZoom;
    private String logoColored;
    private String logoWhite;
    private Integer minimumPurchaseAmount;
    private List<SectionInfo> sectionInfoes;
    private Version version;

    public String getCallCenterPhoneNumber() {
        return callCenterPhoneNumber;
    }

    public Coordinate getGeoPoint() {
        return geoPoint;
    }

    public Float getGeoPointZoom() {
        return geoPointZoom;
    }

    public String getLogoColored() {
        return logoColored;
    }

    public String getLogoWhite() {
        return logoWhite;
    }

    public Integer getMinimumPurchaseAmount() {
        return minimumPurchaseAmount;
    }

    public List<SectionInfo> getSectionInfoes() {
        return sectionInfoes;
    }

    public Version getVersion() {
        return version;
    }
}
