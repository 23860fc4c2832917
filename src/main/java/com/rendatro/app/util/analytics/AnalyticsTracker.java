/*
 * Public entry point for analytics. Each track method calls WebEngageTracker first and then
 * AnalyticsEvents, mostly with the same arguments, so one app action reaches both services.
 * Because the WebEngage call comes first, an exception there stops the Firebase event from being
 * sent. trackUserIdentity is the only method that talks to WebEngage alone, and it switches that
 * service's user between logged in and logged out.
 */
package com.rendatro.app.util.analytics;

import com.rendatro.app.AppData;
import com.rendatro.app.util.DeviceUtils;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.OrderDetail;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.local.db.entity.MarketItem;
import com.rendatro.app.data.source.local.db.entity.User;

import java.util.Map;

public class AnalyticsTracker {

    /**
     * Both keys are fixed once, at class load, from DeviceUtils.isProductionBuild().
     */
    public static final String sdkKeyPrimary = DeviceUtils.isProductionBuild() ? "YOUR_PRODUCTION_SDK_KEY" : "YOUR_DEVELOPMENT_SDK_KEY";
    public static final String sdkKeySecondary = DeviceUtils.isProductionBuild() ? "YOUR_LICENSE_CODE" : "YOUR_LICENSE_CODE";

    public static void trackAddToBasket(MarketItem item, int quantity) {
        // The quantity here becomes the "amount" field on the Firebase side.
        WebEngageTracker.trackItemAddToBasket(item, quantity);
        AnalyticsEvents.logAddToBasket(item, quantity);
    }

    public static void trackAddressSelect(Address address) {
        WebEngageTracker.trackAddressSelect(address);
        AnalyticsEvents.logAddressSelect(address);
    }

    public static void trackRegionSearchSelect(PlaceAutocomplete item) {
        WebEngageTracker.trackRegionSearchSelect(item);
        AnalyticsEvents.logRegionSearchSelect(item);
    }

    public static void trackTimeSlotSelect(TimeSlot timeSlot) {
        WebEngageTracker.trackDeliveryTimeSelect(timeSlot);
        AnalyticsEvents.logTimeSlotSelect(timeSlot);
    }

    public static void trackBannerClick(AdBlock adBlock) {
        WebEngageTracker.trackBannerClick(adBlock);
        AnalyticsEvents.logBannerClick(adBlock);
    }

    public static void trackOrderStatusView(OrderDetail orderDetail) {
        WebEngageTracker.trackOrderStatusView(orderDetail);
        AnalyticsEvents.logOrderStatusView(orderDetail);
    }

    public static void trackBranchSelect(Region region, MarketBranch selectedBranch) {
        WebEngageTracker.trackBranchSelect(region, selectedBranch);
        AnalyticsEvents.logBranchSelect(region, selectedBranch);
    }

    public static void trackRegionSelect(Region region, Coordinate geoPoint) {
        WebEngageTracker.trackRegionSelect(region, geoPoint);
        AnalyticsEvents.logRegionSelect(region, geoPoint);
    }

    public static void trackBasketFinalize() {
        WebEngageTracker.trackBasketFinalize();
        AnalyticsEvents.logBasketFinalize();
    }

    /**
     * Synchronized on the class, so a login and a logout cannot interleave. A user that
     * AppData.hasUser does not accept logs WebEngage out. Otherwise WebEngage logs in with the
     * username, first name and last name. No Firebase event is sent.
     */
    public synchronized static void trackUserIdentity(User user) {
        if (!AppData.INSTANCE.hasUser(user))
            WebEngageTracker.logoutUser();
        else
            WebEngageTracker.loginUser(user.getUsername(), user.getFirstName(), user.getLastName());
    }

    public static void trackScreenView(String label) {
        WebEngageTracker.trackPageView(label);
        AnalyticsEvents.logScreenView(label);
    }

    public static void trackSurveySubmit(String orderUid, int rate, Map<String, String> problems, String deliveryProblem, String personnelProblem, String personnelValue, String otherProblem) {
        WebEngageTracker.trackOrderSurveySubmit(orderUid, rate, problems, deliveryProblem, personnelProblem, personnelValue, otherProblem);
        // Both services receive the same seven survey values in the same order.
        AnalyticsEvents.logSurveySubmit(orderUid, rate, problems, deliveryProblem, personnelProblem, personnelValue, otherProblem);
    }

    public static void trackMarketItemEvent(String eventType, String eventName, MarketItem item) {
        WebEngageTracker.trackItemEvent(eventType, eventName, item);
        AnalyticsEvents.logMarketItemEvent(eventType, eventName, item);
    }

    public static void trackCheckoutFinalize(boolean deductFromWallet) {
        WebEngageTracker.trackCheckoutFinalize(deductFromWallet);
        AnalyticsEvents.logCheckoutFinalize(deductFromWallet);
    }

    public static void trackClickEvent(String label) {
        WebEngageTracker.trackClick(label);
        AnalyticsEvents.logClickEvent(label);
    }

    public static void trackPhoneSubmit(String phoneNumber) {
        WebEngageTracker.trackPhoneSubmit(phoneNumber);
        AnalyticsEvents.logPhoneSubmit(phoneNumber);
    }

    public static void trackVerificationSubmit(String verification) {
        // WebEngage receives an empty string instead of the code, and only the Firebase side gets
        // the argument.
        WebEngageTracker.trackVerificationSubmit("");
        AnalyticsEvents.logVerificationSubmit(verification);
    }

    public static void trackSearchSubmit(String searchText) {
        WebEngageTracker.trackMainSearch(searchText);
        AnalyticsEvents.logSearchSubmit(searchText);
    }

    public static void trackVoucherSubmit(String voucher) {
        WebEngageTracker.trackVoucherSubmit(voucher);
        AnalyticsEvents.logVoucherSubmit(voucher);
    }

    public static void trackVoucherAccept(String voucher) {
        WebEngageTracker.trackVoucherAccept(voucher);
        AnalyticsEvents.logVoucherAccept(voucher);
    }

}
