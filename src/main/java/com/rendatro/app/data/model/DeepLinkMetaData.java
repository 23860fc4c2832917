/*
 * Carries an action code, an alert text and a named data map, and turns one map entry into a typed
 * object on request. getData sends the raw entry through a Gson tree and back into the requested
 * class, and falls back to the raw value when that fails. The nested constant classes hold the
 * action codes and data keys.
 */
package com.rendatro.app.data.model;

import com.google.gson.JsonObject;
import com.rendatro.app.util.JsonUtils;
import com.rendatro.app.util.Logger;

import java.util.Map;

public class DeepLinkMetaData {

    private String action;
    private String alert;
    private Map<String, Object> data;

    public String getAction() {
        return action;
    }

    public String getAlert() {
        return alert;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData(String name, Class<T> type) {
        if (data != null) {
            Object dataObject = data.get(name);

            try {
                // A value that is not a JSON object makes getAsJsonObject throw. The error is
                // logged and the raw entry is cast below.
                JsonObject jsonObject = JsonUtils.gson.toJsonTree(dataObject).getAsJsonObject();
                return JsonUtils.fromJson(jsonObject.toString(), type);
            } catch (Exception e) {
                Logger.logValues(e);
            }

            // Unchecked cast: a value of another type only fails with ClassCastException where the
            // caller stores the result.
            return (T) dataObject;
        } else {
            return null;
        }
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    /**
     * Matching uses the string values, which differ from some constant names: SET_OFF_CODE holds
     * SET_OFFCODE, and GO_TO_FINANCIAL_REPORT holds FINANCIAL_REPORT.
     */
    public static class Action {
        public static final String SET_OFF_CODE = "SET_OFFCODE";
        public static final String GO_TO_ORDER_STATUS_ITEMS = "GO_TO_ORDER_STATUS_ITEMS";
        public static final String GO_TO_ORDER_STATUS = "GO_TO_ORDER_STATUS";
        public static final String GO_TO_ITEM = "GO_TO_ITEM";
        public static final String GO_TO_CHECKOUT = "GO_TO_CHECKOUT";
        public static final String GO_TO_CATEGORY = "GO_TO_CATEGORY";
        public static final String GO_TO_MARKET_SELECT = "GO_TO_MARKET_SELECT";
        public static final String GO_TO_REGION_SELECT = "GO_TO_REGION_SELECT";
        public static final String GO_TO_BASKET = "GO_TO_BASKET";
        public static final String GO_TO_URL = "GO_TO_URL";
        public static final String GO_TO_FINANCIAL_REPORT = "FINANCIAL_REPORT";
    }

    /**
     * Keys passed as the name argument of getData.
     */
    public static class Data {
        public static final String OFF_CODE = "offcode";
        public static final String CATEGORY = "category";
        public static final String URL = "url";
        public static final String MARKET_ITEM = "marketItem";
        public static final String ORDER_CODE = "orderCode";
    }
}
