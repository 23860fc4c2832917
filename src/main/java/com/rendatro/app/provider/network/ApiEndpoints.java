/*
 * Builds request URL strings by plain string concatenation onto baseUrl, using one of three
 * versioned API prefixes. Path segments and query values are inserted as given, with no escaping,
 * so callers pass values ready for a URL. Paged lists take a start offset with a fixed page
 * length. appendSort and appendQueryParams add more parameters to URLs that already carry a query
 * string. getFactorUrl also reads the current time slot and address from AppData when it is
 * called.
 */
package com.rendatro.app.provider.network;

import com.rendatro.app.AppData;
import com.rendatro.app.util.StringUtils;
import com.rendatro.app.data.model.order.basket.TimeSlot;
import com.rendatro.app.data.model.user.Address;

import java.util.List;
import java.util.Map;

public class ApiEndpoints {

    /**
     * Public and mutable; every builder reads it at call time, so changing it redirects all later
     * URLs. Its trailing slash is what the prefixes and paths below are appended to.
     */
    public static String baseUrl = "https://shop.example/";

    /**
     * The three prefixes differ only in the version segment, and each endpoint picks one, so
     * related resources can sit under different versions.
     */
    private static String getV1BaseUrl() {
        return baseUrl + "api/cu/v1";
    }

    private static String getV2BaseUrl() {
        return baseUrl + "api/cu/v2";
    }

    private static String getV3BaseUrl() {
        return baseUrl + "api/cu/v3";
    }

    public static String getOtpTokenCheckUrl() {
        // Not under any API prefix; this path sits directly on baseUrl.
        return baseUrl + "j_spring_otptoken_security_check";
    }

    public static String getRegionByCoordUrl(double latitude, double longitude) {
        // Coordinates use Java's default double-to-string form, so a latitude of 35.7 is sent as
        // lat=35.7.
        return getV1BaseUrl() + "/region/bycoord?lat=" + latitude + "&lon=" + longitude;
    }

    public static String getRegionMarketBranchesUrl(String regionUid) {
        return getV1BaseUrl() + "/marketbranch/byregion?regionUid=" + regionUid;
    }

    public static String getItemsBoughtPreviouslyUrl(String shopUid, int start) {
        // Paging sends start as given with len fixed at 20; stepping start between pages is left
        // to the caller.
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/itemsboughtpreviously?start=" + start + "&len=20";
    }

    public static String getStorefrontUrl(String shopUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/storefront";
    }

    public static String getFavLocItemsFullUrl() {
        return getV1BaseUrl() + "/favloc/items?extent=full";
    }

    public static String getFavLocItemsAllUrl() {
        return getV1BaseUrl() + "/favloc/items?extent=full";
    }

    public static String getCompanyLocItemsUrl(String shopUid) {
        return getV1BaseUrl() + "/marketbranch/shop/" + shopUid + "/companyloc/items";
    }

    public static String getFavoriteItemsUrl(String shopUid, int start) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/favorites?start=" + start + "&len=20";
    }

    public static String getCategoriesUrl(String shopUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/categories";
    }

    public static String getCategoryItemsUrl(String shopUid, String categoryUid, int start) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/category/" + categoryUid + "?start=" + start + "&len=20";
    }

    public static String getAppConfigUrl() {
        return getV2BaseUrl() + "/app_config";
    }

    public static String getAddToFavoritesUrl(String shopUid, String openItemUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/" + openItemUid + "/addtofavorites";
    }

    public static String getRemoveFromFavoritesUrl(String shopUid, String openItemUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/" + openItemUid + "/removefromfavorites";
    }

    public static String getMarketItemUrl(String shopUid, String openItemUid) {

        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/market_item/" + openItemUid;
    }

    public static String getCartMessageUrl() {
        return getV2BaseUrl() + "/order/current/cartmessage";
    }

    public static String getFreeDeliveryMessageUrl() {
        return getV1BaseUrl() + "/order/current/freedeliverymessage";
    }

    public static String getFillShoppingCartUrl(String invoiceId) {
        return getV1BaseUrl() + "/history/order/" + invoiceId + "/fillshoppingcart";
    }

    public static String getTopSearchesUrl(String shopUid, String query, boolean skipCategories) {
        // skipCategories is always the first parameter, so the optional query can always begin
        // with &. Example: shop S, query milk and false give
        // .../item/topsearches?skipCategories=false&query=milk. A blank query is left out.
        String url = getV3BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/topsearches";

        url += "?skipCategories=" + skipCategories;

        if (!StringUtils.isBlank(query)) {
            url += "&query=" + query;
        }

        return url;
    }

    public static String getItemSearchUrl(String shopUid, String encodedQuery, int start, String quantityType) {
        // encodedQuery is inserted as it arrives, and quantity_type is added only when non-blank.
        String url = getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/search?q=" + encodedQuery + "&start=" + start + "&len=20";

        if (!StringUtils.isBlank(quantityType)) {
            url += "&quantity_type=" + quantityType;
        }

        return url;
    }

    public static String getItemSearchFiltersUrl(String shopUid, String encodedQuery) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/search/applicablefilters?q=" + encodedQuery;
    }

    public static String getApplicableFiltersUrl(String shopUid, String categoryUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/category/" + categoryUid + "/applicablefilters";
    }

    public static String getItemSearchSortsUrl(String shopUid, String encodedQuery) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/search/applicablesorts?q=" + encodedQuery;
    }

    public static String getApplicableSortsUrl(String shopUid, String categoryUid) {
        return getV2BaseUrl() + "/marketbranch/shop/" + shopUid + "/category/" + categoryUid + "/applicablesorts";
    }

    /**
     * Always joins with &, so url must already contain ?, as the search and category item URLs do.
     * Example: ...&len=20 with sortId price becomes ...&len=20&sort=price. A blank sortId returns
     * url unchanged.
     */
    public static String appendSort(String url, String sortId) {

        if (!StringUtils.isBlank(sortId)) {
            url += "&sort=" + sortId;
        }

        return url;
    }

    /**
     * A list value becomes repeated parameters, e.g. {brand:[a,b]} appends &brand=a&brand=b, in
     * the map's key iteration order. Like appendSort it only joins with &. Null or empty lists are
     * skipped, and if nothing is added url comes back as is.
     */
    public static String appendQueryParams(final String url, final Map<String, List<String>> params) {
        if (StringUtils.isEmptyMap(params)) {
            return url;
        }
        StringBuilder builder = new StringBuilder();
        for (String paramName : params.keySet()) {
            final List<String> strings = params.get(paramName);
            if (!StringUtils.isEmptyList(strings)) {
                for (final String paramValue : strings) {
                    builder.append("&");
                    builder.append(paramName);
                    builder.append("=");
                    builder.append(paramValue);
                }
            }
        }
        return StringUtils.isEmptyValue(builder)
                ? url
                : url + builder.toString();
    }

    public static String getItemByBarcodeUrl(String shopUid, String barcode) {
        return getV1BaseUrl() + "/marketbranch/shop/" + shopUid + "/item/bybarcode?bar_code=" + barcode;
    }

    public static String getAppStartUrl(String deviceKey, String fcmToken) {
        // A null argument appears as the text null in the URL, following Java string
        // concatenation.
        return getV2BaseUrl() + "/appstart?device_key=" + deviceKey + "&fcm_token=" + fcmToken;
    }

    public static String getPhoneVerificationUrl() {
        return getV1BaseUrl() + "/phone_verification";
    }

    public static String getChangeBranchUrl() {
        return getV2BaseUrl() + "/changebranch";
    }

    public static String getLocationByNameUrl(String locationName) {
        // locationName goes in unescaped, so spaces or non-ASCII text must already be encoded by
        // the caller.
        return getV2BaseUrl() + "/location/byname?q=" + locationName;
    }

    public static String getSettingsUrl() {
        return getV1BaseUrl() + "/settings";
    }

    public static String getProfileUrl() {
        return getV1BaseUrl() + "/profile";
    }

    public static String getShopFavLocItemsUrl(String shopUid) {
        return getV1BaseUrl() + "/marketbranch/shop/" + shopUid + "/favloc/items";
    }

    public static String getFavLocItemUrl(String openItemUid) {
        return getV1BaseUrl() + "/favloc/items/" + openItemUid;
    }

    public static String getGiftItemsUrl() {
        // len is -1 here rather than a page size, and no start parameter is sent.
        return getV1BaseUrl() + "/gift/items/?len=-1";
    }

    public static String getGiftCategoriesUrl() {
        return getV1BaseUrl() + "/gift/categories";
    }

    public static String getOrderHistoryUrl(int start) {
        // Order history pages by 10, unlike most lists here, which use 20.
        return getV2BaseUrl() + "/order/history/?start=" + start + "&len=10";
    }

    public static String getGiftHistoryUrl(int start) {
        return getV1BaseUrl() + "/gift/history?start=" + start + "&len=20";
    }

    public static String getEntranceUrl() {
        return getV1BaseUrl() + "/page/entrance";
    }

    public static String getPrivacyPolicyUrl() {
        return getV1BaseUrl() + "/privacypolicy";
    }

    public static String getAboutUsUrl() {
        return getV1BaseUrl() + "/aboutus";
    }

    public static String getFaqUrl() {
        return getV1BaseUrl() + "/faq";
    }

    public static String getCurrentOrderUrl() {
        return getV1BaseUrl() + "/order/current";
    }

    public static String getOrderItemsUrl(String orderCode) {
        return getV2BaseUrl() + "/order/bycode/" + orderCode + "/items";
    }

    public static String getShoppedItemsUrl(String orderCode) {
        return getV2BaseUrl() + "/order/bycode/" + orderCode + "/shoppeditems";
    }

    public static String getOrderDetailsUrl(String orderCode) {
        return getV2BaseUrl() + "/order/bycode/" + orderCode + "/details";
    }

    public static String getOrderReviewUrl(String orderCode) {
        return getV3BaseUrl() + "/order/bycode/" + orderCode + "/review";
    }

    public static String getTimeSlotsUrl(String shopUid, String orderPatchUid) {
        // The orderPatchUid argument is sent under the name addressUid, and only when non-blank;
        // otherwise the URL has no query string.
        String url = getV3BaseUrl() + "/marketbranch/shop/" + shopUid + "/timeslots";

        if (!StringUtils.isBlank(orderPatchUid)) {
            url += "?addressUid=" + orderPatchUid;
        }

        return url;
    }

    public static String getOrderTimeSlotsUrl(String orderUid) { return getV2BaseUrl() + "/order/" + orderUid + "/timeslots"; }

    public static String getGiftUrl(String giftUid) {
        return getV1BaseUrl() + "/gift/" + giftUid;
    }

    public static String getCheckoutUrl() {
        return getV2BaseUrl() + "/order/current/checkout";
    }

    public static String getCancelOrderUrl() {
        return getV1BaseUrl() + "/order/cancel";
    }

    public static String getActiveOrdersUrl(String shopUid) {
        return getV1BaseUrl() + "/marketbranch/shop/" + shopUid + "/activeorders";
    }

    public static String getShopAboutUrl(String shopUid) {
        return getV1BaseUrl() + "/marketbranch/shop/" + shopUid + "/about";
    }

    public static String getClearCartUrl() {
        return getV1BaseUrl() + "/order/current/clear";
    }

    /**
     * Each parameter picks ? or & depending on whether an earlier one was added. Example: no time
     * slot, address A1 and offCode X give .../factor?addressUid=A1&offcode=X. With none of the
     * three set, the URL has no query string.
     */
    public static String getFactorUrl(String offCode) {
        String url = getV3BaseUrl() + "/order/current/factor";

        // Reads the shared AppData state at call time, so the URL reflects whatever time slot and
        // address are selected when it is built.
        TimeSlot timeSlot = AppData.INSTANCE.getTimeSlot();
        String timeSlotUid = timeSlot == null ? null : timeSlot.getUid();

        if (!StringUtils.isBlank(timeSlotUid)) {
            url += "?market_branch_time_slot_uid=" + timeSlotUid;
        }

        Address currentAddress = AppData.INSTANCE.getAddress();
        String currentAddressUid = currentAddress == null ? null : currentAddress.getUid();

        if (!StringUtils.isBlank(currentAddressUid)) {
            url += (StringUtils.isBlank(timeSlotUid) ? "?" : "&") + "addressUid=" + currentAddressUid;
        }

        if (!StringUtils.isBlank(offCode)) {
            url += (StringUtils.isBlank(timeSlotUid) && StringUtils.isBlank(currentAddressUid) ? "?" : "&") + "offcode=" + offCode;
        }

        return url;
    }

    public static String getValidateOffcodeUrl() {
        return getV2BaseUrl() + "/order/current/validateoffcode";
    }

    public static String getInvoicePdfUrl(String invoiceUid) {
        return getV1BaseUrl() + "/order/" + invoiceUid + "/pdfinvoice";
    }

    public static String getLastGeoPointUrl() {
        return getV1BaseUrl() + "/lastgeopoint";
    }

    public static String getGiftPointUrl(boolean forestEnabled) {
        // The boolean is written into the URL as true or false.
        return getV1BaseUrl() + "/order/giftpoint?saveThePlanet=" + forestEnabled;
    }

    public static String getFinancialReportUrl(int page) {
        // The argument named page is sent unchanged as start, with len fixed at 20.
        return getV1BaseUrl() + "/financialreport?start=" + page + "&len=20";
    }

    public static String getDeeplinkUrl(String dataPath) {
        // dataPath follows the ? unchanged, so it must itself be a query string such as a=b&c=d.
        return getV1BaseUrl() + "/deeplink?" + dataPath;
    }

    public static String getOrderPatchFactorUrl() {
        return getV2BaseUrl() + "/orderpatch/factor";
    }

    public static String getChangeDeliveryTimeUrl() {
        return getV2BaseUrl() + "/order/changedeliverytime";
    }

    public static String getOrderPatchUrl(String invoiceUid) {
        // invoiceUid fills the order path segment, as it does in getInvoicePdfUrl.
        return getV2BaseUrl() + "/order/" + invoiceUid + "/patch";
    }

}
