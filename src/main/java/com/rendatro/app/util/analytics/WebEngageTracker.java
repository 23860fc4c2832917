/*
 * Builds WebEngage analytics events. Each track method starts a new HashMap, sets an "eventType"
 * label ("Click on", "Submit on" or "View Page"), and fills it through add helpers. These helpers
 * copy model fields and skip a null model without error. The map then goes to Analytics.track
 * under a fixed or caller-given event name. Many methods also read the selected region and branch
 * from the shared AppData.INSTANCE, so those events reflect whatever is selected at call time.
 * loginUser and logoutUser manage the WebEngage user, and loginUser uses a flag kept in AppData so
 * that login is called only while that flag is false.
 */
package com.rendatro.app.util.analytics;

import com.rendatro.app.AppData;
import com.rendatro.app.util.DeviceUtils;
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
import com.webengage.sdk.android.Analytics;
import com.webengage.sdk.android.Channel;
import com.webengage.sdk.android.User;
import com.webengage.sdk.android.WebEngage;

import java.util.HashMap;
import java.util.Map;

class WebEngageTracker {

    /**
     * Only the WebEngage user is logged out; the AppData analytics-tracked flag that loginUser
     * sets is left as it is.
     */
    static void logoutUser() {
        User user = WebEngage.get().user();
        user.logout();
    }

    /**
     * The region and coordinate come from the arguments, not from AppData, and a null for either
     * simply drops its key.
     */
    static void trackRegionSelect(Region region, Coordinate coordinate) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        addRegion(attribute, region);
        addCoordinate(attribute, coordinate);
        analytics.track("region select buttom", attribute);
    }

    /**
     * Uses the passed region and branch, so the event can describe a branch before it becomes the
     * selected one.
     */
    static void trackBranchSelect(Region region, MarketBranch marketBranch) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        addRegion(attribute, region);
        addBranch(attribute, marketBranch);
        analytics.track("market branch select page item select", attribute);
    }

    /**
     * Region and branch here come from the order itself through addOrderDetail, not from the
     * current AppData selection.
     */
    static void trackOrderStatusView(OrderDetail orderDetail) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "View Page");
        addOrderDetail(attribute, orderDetail);
        analytics.track("order status page", attribute);
    }

    /**
     * Combines the banner's own fields with the current region and branch selection; a null block
     * still sends an event with just eventType and the selection.
     */
    static void trackBannerClick(AdBlock block) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        addBlock(attribute, block);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("banner click", attribute);
    }

    static void trackDeliveryTimeSelect(TimeSlot timeSlot) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        addTimeSlot(attribute, timeSlot);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("checkout - select deliverytime item", attribute);
    }

    /**
     * A null placeAutocomplete still sends the event with only eventType, and no region or branch
     * is added on any path.
     */
    static void trackRegionSearchSelect(PlaceAutocomplete placeAutocomplete) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        if (placeAutocomplete != null) {
            attribute.put("title", placeAutocomplete.getTitle());
            addCoordinate(attribute, placeAutocomplete.getGeopoint());
        }
        analytics.track("region search item select", attribute);
    }

    static void trackAddressSelect(Address address) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        addAddress(attribute, address);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("address select item", attribute);
    }

    /**
     * amount is passed as an extra so it is merged after the standard keys; for example, amount 3
     * yields eventType "Click on", the item title and quantity type, region, market_branch and
     * amount 3.
     */
    static void trackItemAddToBasket(MarketItem marketItem, int amount) {
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("amount", amount);
        trackItemEventWithExtras("Click on", "item add to basket", marketItem, attribute);
    }

    /**
     * The caller's page string is used directly as the event name, so each page becomes its own
     * event.
     */
    static void trackPageView(String page) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "View Page");
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track(page, attribute);
    }

    /**
     * The four problem strings are stored even when null, while items is nested as a single value
     * only when StringUtils.isEmptyMap reports it non-empty.
     */
    static void trackOrderSurveySubmit(String orderUid, int rate, Map<String, String> items, String problemDelivery, String problemPersonnel, String problemOther, String problemExtra) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("order_uid", orderUid);
        attribute.put("rate", rate);
        attribute.put("problem_delivery", problemDelivery);
        attribute.put("problem_personnel", problemPersonnel);
        attribute.put("problem_other", problemOther);
        attribute.put("problem_extra", problemExtra);
        if (!StringUtils.isEmptyMap(items)) {
            attribute.put("items", items);
        }
        analytics.track("order status page - survey page - submit buttom", attribute);
    }

    /**
     * Passes null as extra, which relies on the isEmptyMap check in trackItemEventWithExtras to
     * keep null away from putAll.
     */
    static void trackItemEvent(String eventType, String eventName, MarketItem marketItem) {
        trackItemEventWithExtras(eventType, eventName, marketItem, null);
    }

    /**
     * Standard keys are written first and extras last, so an extra with the same key as a standard
     * one overwrites it.
     */
    private static void trackItemEventWithExtras(String eventType, String eventName, MarketItem marketItem, Map<String, Object> extra) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", eventType);
        addMarketItem(attribute, marketItem);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        if (!StringUtils.isEmptyMap(extra))
            attribute.putAll(extra);
        analytics.track(eventName, attribute);
    }

    /**
     * Synchronized on the class so two callers cannot both see the flag as false and both call
     * login; the check and set happen under one lock.
     */
    synchronized static void loginUser(String mobile, String firstName, String lastName) {
        User user = WebEngage.get().user();
        if (!AppData.INSTANCE.isAnalyticsUserTracked()) {
            // The flag is set before login is called, so a later call skips login even if this one
            // fails partway.
            AppData.INSTANCE.setAnalyticsUserTracked(true);
            user.login(mobile);
        }
        // device_key and the push opt-in below are set on every call, whether or not login ran.
        user.setAttribute("device_key", DeviceUtils.getDeviceId());
        // When any one of the three values is non-blank, both name setters run, so a blank or null
        // first or last name is still passed on; only a null mobile skips the phone setter.
        if (!StringUtils.isBlank(mobile) || !StringUtils.isBlank(firstName) || !StringUtils.isBlank(lastName)) {
            // replaceFirst rewrites only a leading "0". For example,
            // "09121234567" becomes "+989121234567".
            if (mobile != null)
                user.setPhoneNumber(mobile.replaceFirst("^0", "+98"));
            user.setFirstName(firstName);
            user.setLastName(lastName);
        }
        user.setOptIn(Channel.PUSH, true);
    }

    /**
     * Nests lat and lon under one "geopoint" key, e.g. {"geopoint": {"lat": ..., "lon": ...}};
     * "lon" takes its value from getLng.
     */
    private static void addCoordinate(Map<String, Object> attribute, Coordinate coordinate) {
        if (coordinate == null)
            return;
        Map<String, Object> attributeObject = new HashMap<>();
        attributeObject.put("lat", coordinate.getLat());
        attributeObject.put("lon", coordinate.getLng());
        attribute.put("geopoint", attributeObject);
    }

    private static void addBranch(Map<String, Object> attribute, MarketBranch marketBranch) {
        if (marketBranch == null)
            return;
        // The branch is identified by its key, while addRegion records a region by its title.
        attribute.put("market_branch", marketBranch.getKey());
    }

    private static void addRegion(Map<String, Object> attribute, Region region) {
        if (region == null)
            return;
        attribute.put("region", region.getTitle());
    }

    /**
     * Nests the four delivery-time fields under "order_delivery_time", keeping them apart from the
     * flat deliverytime_* keys of addTimeSlot.
     */
    private static void addDeliveryTime(Map<String, Object> attribute, OrderDeliveryTime orderDeliveryTime) {
        if (orderDeliveryTime == null)
            return;
        Map<String, Object> attributeObject = new HashMap<>();
        attributeObject.put("title", orderDeliveryTime.getTitle());
        attributeObject.put("day_title", orderDeliveryTime.getDayTitle());
        attributeObject.put("start", orderDeliveryTime.getStartDate());
        attributeObject.put("end", orderDeliveryTime.getEndDate());
        attribute.put("order_delivery_time", attributeObject);
    }

    /**
     * The order's code is stored as "order_uid", the same key trackOrderSurveySubmit uses, and the
     * nested helpers each drop their key when their part is null.
     */
    private static void addOrderDetail(Map<String, Object> attribute, OrderDetail orderDetail) {
        if (orderDetail == null)
            return;
        attribute.put("order_status", orderDetail.getStatus());
        attribute.put("order_uid", orderDetail.getCode());
        // Shares the "address_text" key with addAddress.
        attribute.put("address_text", orderDetail.getAddress());
        addCoordinate(attribute, orderDetail.getAddressGeoPoint());
        addDeliveryTime(attribute, orderDetail.getDeliveryTime());
        addRegion(attribute, orderDetail.getRegion());
        addBranch(attribute, orderDetail.getMarketBranche());
    }

    private static void addBlock(Map<String, Object> attribute, AdBlock adBlock) {
        if (adBlock == null)
            return;
        attribute.put("addblock_type", adBlock.getType());
        attribute.put("addblock_name", adBlock.getName());
        attribute.put("addblock_description", adBlock.getDescription());
    }

    /**
     * The hour is built by string concatenation; a slot with start 9 and end 12 gives "9-12".
     */
    private static void addTimeSlot(Map<String, Object> attribute, TimeSlot timeSlot) {
        if (timeSlot == null)
            return;
        attribute.put("deliveytime_price", timeSlot.getPriceText());
        attribute.put("deliverytime_day", timeSlot.getDayTitle());
        attribute.put("deliverytime_hour", timeSlot.getStart() + "-" + timeSlot.getEnd());
    }

    /**
     * Unlike addCoordinate, the coordinates are flat keys, and the address's region goes under
     * "address_region" so it does not clash with the "region" key that trackAddressSelect adds
     * from the selection.
     */
    private static void addAddress(Map<String, Object> attribute, Address address) {
        if (address == null)
            return;
        attribute.put("address_text", address.getAddressText());
        Coordinate coordinate = address.getGeopoint();
        if (coordinate != null) {
            attribute.put("address_lat", coordinate.getLat());
            attribute.put("address_lon", coordinate.getLng());
        }
        Region region = address.getRegion();
        if (region != null) {
            attribute.put("address_region", region.getTitle());
        }
    }

    private static void addMarketItem(Map<String, Object> attribute, MarketItem marketItem) {
        if (marketItem == null)
            return;
        attribute.put("marketitem_title", marketItem.getTitle());
        attribute.put("marketitem_quantitytype", marketItem.getQuantityType());
    }

    /**
     * The argument is recorded as "deduct_from_balance", and the balance is read from AppData at
     * the moment of the call.
     */
    static void trackCheckoutFinalize(boolean optInWebEngage) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("deduct_from_balance", optInWebEngage);
        attribute.put("financial_balance", AppData.INSTANCE.getFinancialBalance());
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("checkout finalize buttom", attribute);
    }

    static void trackBasketFinalize() {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("basket finalize items", attribute);
    }

    /**
     * Like trackPageView, the caller's title is the event name itself.
     */
    static void trackClick(String title) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Click on");
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track(title, attribute);
    }

    /**
     * The phone string is sent as given, with none of the "+98" rewriting that loginUser applies.
     */
    static void trackPhoneSubmit(String phone) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("phone", phone);
        analytics.track("submit phone number for login", attribute);
    }

    static void trackVerificationSubmit(String verificationCode) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("phone", verificationCode);
        analytics.track("submit verification code for login", attribute);
    }

    static void trackMainSearch(String query) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("search_text", query);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("main search call", attribute);
    }

    static void trackVoucherSubmit(String voucher) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "Submit on");
        attribute.put("voucher", voucher);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("checkout - voucher submit", attribute);
    }

    /**
     * Labelled "View Page" rather than "Submit on", which separates an accepted voucher from the
     * submit event above.
     */
    static void trackVoucherAccept(String voucher) {
        Analytics analytics = WebEngage.get().analytics();
        Map<String, Object> attribute = new HashMap<>();
        attribute.put("eventType", "View Page");
        attribute.put("voucher", voucher);
        addRegion(attribute, AppData.INSTANCE.getSelectedRegion());
        addBranch(attribute, AppData.INSTANCE.getSelectedBranch());
        analytics.track("checkout - voucher accept", attribute);
    }
}
