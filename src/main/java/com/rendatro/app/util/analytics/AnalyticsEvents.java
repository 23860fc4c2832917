/*
 * Turns app actions into Firebase Analytics events. Each log method starts a Bundle with an
 * eventType, adds fields through helpers that skip null input, and hands the bundle to sendEvent.
 * sendEvent converts the label into an event name and sends it through one lazily created
 * FirebaseAnalytics instance. Most methods also attach the region and branch selected in AppData
 * at the moment of the call, while logOrderStatusView takes them from the order instead. The class
 * is package-private, and AnalyticsTracker forwards to it.
 */
package com.rendatro.app.util.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.rendatro.app.AppData;
import com.rendatro.app.RendatroApp;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.Coordinate;
import com.rendatro.app.data.model.MarketBranch;
import com.rendatro.app.data.model.Region;
import com.rendatro.app.data.model.order.OrderDeliveryTime;
import com.rendatro.app.data.model.order.OrderDetail;
import com.rendatro.app.data.model.order.basket.AdBlock;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.model.region.PlaceAutocomplete;
import com.rendatro.app.data.model.user.Address;
import com.rendatro.app.data.source.local.db.entity.MarketItem;

import java.util.Map;

class AnalyticsEvents {

    /**
     * Assigned on first use by getAnalytics and read only there.
     */
    private static FirebaseAnalytics analytics;

    static void logRegionSelect(Region region, Coordinate position) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        addRegion(params, region);
        // Region and geopoint are each skipped when null, so the event may carry only eventType.
        addGeoPoint(params, position);

        sendEvent("region select buttom", params);
    }

    private static void addGeoPoint(Bundle params, Coordinate position) {
        if (position == null) return;

        // Nested under "geopoint". The longitude comes from getLng and is stored as "lon".
        Bundle geopoint = new Bundle();
        geopoint.putDouble("lat", position.getLat());
        geopoint.putDouble("lon", position.getLng());

        params.putBundle("geopoint", geopoint);
    }

    static void logBranchSelect(Region region, MarketBranch branch) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        addRegion(params, region);
        addBranch(params, branch);

        sendEvent("market branch select page item select", params);
    }

    private static void addBranch(Bundle params, MarketBranch branch) {
        if (branch == null) return;

        // A branch is recorded by its key, while a region is recorded by its title.
        params.putString("market_branch", branch.getKey());
    }

    private static void addRegion(Bundle params, Region region) {
        if (region == null) return;

        params.putString("region", region.getTitle());
    }

    static void logOrderStatusView(OrderDetail orderDetail) {
        Bundle params = new Bundle();
        params.putString("eventType", "View Page");
        addOrderDetail(params, orderDetail);

        sendEvent("order status page", params);
    }

    static void logBasketFinalize() {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("basket finalize items", params);
    }

    static void logBannerClick(AdBlock adBlock) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        addAdBlock(params, adBlock);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("banner click", params);
    }

    static void logTimeSlotSelect(TimeSlot timeSlot) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        addTimeSlot(params, timeSlot);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("checkout - select deliverytime item", params);
    }

    static void logRegionSearchSelect(PlaceAutocomplete item) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        // A null item sends only eventType. This event never carries the selected region or
        // branch.
        if (item != null) {
            params.putString("title", item.getTitle());
            addGeoPoint(params, item.getGeopoint());
        }

        sendEvent("region search item select", params);
    }

    static void logAddressSelect(Address address) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        addAddress(params, address);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("address select item", params);
    }

    static void logAddToBasket(MarketItem marketItem, int amount) {
        Bundle params = new Bundle();
        // logItemEvent merges amount in after the item and location fields.
        params.putInt("amount", amount);

        logItemEvent("Click on", "item add to basket", marketItem, params);
    }

    static void logScreenView(String label) {
        Bundle params = new Bundle();
        params.putString("eventType", "View Page");
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent(label, params);
    }

    static void logSurveySubmit(String orderUid, int rate, Map<String, String> problems, String delivery, String personnel, String personnelValue, String other) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        params.putString("order_uid", orderUid);
        params.putInt("rate", rate);
        params.putString("problem_delivery", delivery);
        params.putString("problem_personnel", personnel);
        params.putString("problem_other", personnelValue);
        params.putString("problem_extra", other);
        // Map entries go in last, so a map key equal to a fixed key such as "rate" replaces that
        // entry.
        if (!StringUtils.isEmptyMap(problems)) for (String s: problems.keySet()) params.putString(s, problems.get(s));

        sendEvent("order status page - survey page - submit buttom", params);
    }

    private static void sendEvent(String label, Bundle params) {
        // Every event passes through here, so the label-to-name conversion applies to all of them.
        getAnalytics().logEvent(toEventName(label), params);
    }

    static void logMarketItemEvent(String eventType, String eventName, MarketItem item) {
        logItemEvent(eventType, eventName, item, null);
    }

    private static void logItemEvent(String eventType, String eventName, MarketItem item, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putString("eventType", eventType);
        addMarketItem(bundle, item);
        addRegion(bundle, AppData.INSTANCE.getSelectedRegion());
        addBranch(bundle, AppData.INSTANCE.getSelectedBranch());
        // Extra params are merged last, so their keys override the shared fields. The merge is
        // skipped when StringUtils.isEmptyValue reports them empty.
        if (!StringUtils.isEmptyValue(params)) bundle.putAll(params);

        sendEvent(eventName, bundle);
    }

    static void logCheckoutFinalize(boolean deductFromWallet) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        params.putBoolean("deduct_from_balance", deductFromWallet);
        // The balance is read from AppData when the event is sent.
        params.putLong("financial_balance", AppData.INSTANCE.getFinancialBalance());
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("checkout finalize buttom", params);
    }

    /**
     * Created lazily on the first event. Synchronized so concurrent first calls share one
     * instance. RendatroApp.instance must be set before any event is sent.
     */
    private static synchronized FirebaseAnalytics getAnalytics() {
        if (analytics == null)
            analytics = FirebaseAnalytics.getInstance(RendatroApp.instance);
        return analytics;
    }

    private static void addMarketItem(Bundle params, MarketItem item) {
        if (item == null) return;

        params.putString("marketitem_title", item.getTitle());
        params.putString("marketitem_quantitytype", item.getQuantityType());
    }

    private static void addAddress(Bundle params, Address address) {
        if (address == null) return;

        params.putString("address_text", address.getAddressText());
        // The coordinates and the region are both optional, and any absent part is left out. Every
        // key here starts with address_.
        Coordinate geoPoint = address.getGeopoint();
        if (geoPoint != null) {
            params.putDouble("address_lat", geoPoint.getLat());
            params.putDouble("address_lon", geoPoint.getLng());
        }
        Region region = address.getRegion();
        if (region != null)
            params.putString("address_region", region.getTitle());
    }

    private static void addTimeSlot(Bundle params, TimeSlot timeSlot) {
        if (timeSlot == null) return;

        params.putString("deliveytime_price", timeSlot.getPriceText());
        params.putString("deliverytime_day", timeSlot.getDayTitle());
        // Start and end are joined with a hyphen into one string.
        params.putString("deliverytime_hour", timeSlot.getStart() + "-" + timeSlot.getEnd());
    }

    private static void addAdBlock(Bundle params, AdBlock adBlock) {
        if(adBlock == null) return;

        params.putString("addblock_type", adBlock.getType());
        params.putString("addblock_name", adBlock.getName());
        params.putString("addblock_description", adBlock.getDescription());
    }

    static void logClickEvent(String label) {
        Bundle params = new Bundle();
        params.putString("eventType", "Click on");
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent(label, params);
    }

    static void logPhoneSubmit(String phone) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        // Carries the phone number itself and no location fields.
        params.putString("phone", phone);

        sendEvent("submit phone number for login", params);
    }

    static void logVerificationSubmit(String verification) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        sendEvent("submit verification code for login", params);
    }

    static void logSearchSubmit(String searchText) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        params.putString("search_text", searchText);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("main search call", params);
    }

    static void logVoucherSubmit(String voucher) {
        Bundle params = new Bundle();
        params.putString("eventType", "Submit on");
        params.putString("voucher", voucher);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("checkout - voucher submit", params);
    }

    static void logVoucherAccept(String voucher) {
        Bundle params = new Bundle();
        params.putString("eventType", "View Page");
        params.putString("voucher", voucher);
        addRegion(params, AppData.INSTANCE.getSelectedRegion());
        addBranch(params, AppData.INSTANCE.getSelectedBranch());

        sendEvent("checkout - voucher accept", params);
    }

    private static String toEventName(String label) {
        // Order matters: " - " is replaced first. "checkout - voucher submit" becomes
        // "checkout_voucher_submit", where replacing spaces first would give
        // "checkout___voucher_submit".
        return label.replace(" - ", "_").replace("-", "_").replace(" ", "_");
    }

    private static void addOrderDetail(Bundle params, OrderDetail orderDetail) {
        if (orderDetail == null) return;

        params.putString("order_status", orderDetail.getStatus());
        params.putString("order_uid", orderDetail.getCode());
        params.putString("address_text", orderDetail.getAddress());
        addGeoPoint(params, orderDetail.getAddressGeoPoint());
        addDeliveryTime(params, orderDetail.getDeliveryTime());
        // Region and branch come from the order, not from the current selection in AppData.
        addRegion(params, orderDetail.getRegion());
        addBranch(params, orderDetail.getMarketBranche());
    }

    private static void addDeliveryTime(Bundle params, OrderDeliveryTime deliveryTime) {
        if (deliveryTime == null) return;

        // Nested under "order_delivery_time", with start and end kept as longs.
        Bundle time = new Bundle();
        time.putString("title", deliveryTime.getTitle());
        time.putString("day_title", deliveryTime.getDayTitle());
        time.putLong("start", deliveryTime.getStartDate());
        time.putLong("end", deliveryTime.getEndDate());

        params.putBundle("order_delivery_time", time);
    }

}
