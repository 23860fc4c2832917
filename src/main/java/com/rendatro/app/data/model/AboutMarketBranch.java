/*
 * Holds the content for one market branch's about screen: a free-text description, a pricing
 * header and body, a list of working hours, a logo link, title, subtitle, a next delivery time
 * slot and identifying strings. Four boolean flags sit beside these content groups. Every field
 * has a plain getter and setter with no checks, so any rule for when a section shows lives in
 * callers.
 */
package com.rendatro.app.data.model;

import com.rendatro.app.data.model.order.basket.TimeSlot;

import java.util.ArrayList;

public class AboutMarketBranch {

    private String aboutMarketBranch;
    private String aboutPricingBody;
    private String aboutPricingHeader;
    /**
     * Stored and returned by reference in both setter and getter, so changes a caller makes to the
     * list show through this object. It is null until set.
     */
    private ArrayList<WorkingHour> aboutWorkingHours;
    private String businessDomain;
    private String key;
    private String logoUrl;
    /**
     * Uses the same TimeSlot type that MarketBranch carries as its next delivery time.
     */
    private TimeSlot nextDeliveryTime;
    private String subtitle;
    private String title;
    private String uid;
    /**
     * No constructor sets anything, so the four flags start false and every reference field starts
     * null. Code reading them must treat a never-set section as off and its text as possibly null.
     */
    private boolean aboutDeliveryTimeEnabled;
    private boolean aboutMarketBranchEnabled;
    private boolean aboutPricingEnabled;
    private boolean aboutWorkingHoursEnabled;

    public String getAboutMarketBranch() {
        return aboutMarketBranch;
    }

    public String getAboutPricingBody() {
        return aboutPricingBody;
    }

    public String getAboutPricingHeader() {
        return aboutPricingHeader;
    }

    public ArrayList<WorkingHour> getAboutWorkingHours() {
        return aboutWorkingHours;
    }

    public String getBusinessDomain() {
        return businessDomain;
    }

    public String getKey() {
        return key;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public TimeSlot getNextDeliveryTime() {
        return nextDeliveryTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public boolean isAboutDeliveryTimeEnabled() {
        return aboutDeliveryTimeEnabled;
    }

    public boolean isAboutMarketBranchEnabled() {
        return aboutMarketBranchEnabled;
    }

    public boolean isAboutPricingEnabled() {
        return aboutPricingEnabled;
    }

    public boolean isAboutWorkingHoursEnabled() {
        return aboutWorkingHoursEnabled;
    }

    public void setAboutDeliveryTimeEnabled(boolean aboutDeliveryTimeEnabled) {
        this.aboutDeliveryTimeEnabled = aboutDeliveryTimeEnabled;
    }

    public void setAboutMarketBranch(String aboutMarketBranch) {
        this.aboutMarketBranch = aboutMarketBranch;
    }

    public void setAboutMarketBranchEnabled(boolean aboutMarketBranchEnabled) {
        this.aboutMarketBranchEnabled = aboutMarketBranchEnabled;
    }

    public void setAboutPricingBody(String aboutPricingBody) {
        this.aboutPricingBody = aboutPricingBody;
    }

    public void setAboutPricingEnabled(boolean aboutPricingEnabled) {
        this.aboutPricingEnabled = aboutPricingEnabled;
    }

    public void setAboutPricingHeader(String aboutPricingHeader) {
        this.aboutPricingHeader = aboutPricingHeader;
    }

    public void setAboutWorkingHours(ArrayList<WorkingHour> aboutWorkingHours) {
        this.aboutWorkingHours = aboutWorkingHours;
    }

    public void setAboutWorkingHoursEnabled(boolean aboutWorkingHoursEnabled) {
        this.aboutWorkingHoursEnabled = aboutWorkingHoursEnabled;
    }

    public void setBusinessDomain(String businessDomain) {
        this.businessDomain = businessDomain;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setNextDeliveryTime(TimeSlot nextDeliveryTime) {
        this.nextDeliveryTime = nextDeliveryTime;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
