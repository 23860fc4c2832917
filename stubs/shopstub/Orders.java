package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Orders as the server keeps them: each in the shape of the app's order detail, with the lines
 * bought under "_lines" ({itemUid, quantity, providedUnitPrice, originalUnitPrice}).
 */
public class Orders {

    /**
     * Turns the account's basket into a new order, newest first, and empties the basket. The
     * address and time slot are the app's shapes; total is what the customer pays.
     */
    public static JsonObject create(ShopState state, Account account, JsonObject address, JsonObject timeSlot, int total) {
        int number = state.nextNumber();
        JsonObject order = new JsonObject();
        order.addProperty("uid", "order-" + number);
        order.addProperty("code", "R" + number);
        order.addProperty("address", address.has("addressText") ? address.get("addressText").getAsString() : "");
        if (address.has("geopoint")) {
            order.add("addressGeoPoint", address.get("geopoint"));
        }
        if (account.regionUid != null) {
            order.add("region", ShopState.shown(state.region(account.regionUid)));
        }
        JsonArray branches = new JsonArray();
        branches.add(ShopState.shown(state.branch(account.branchKey)));
        order.add("marketBranches", branches);
        JsonArray deliveryTimes = new JsonArray();
        deliveryTimes.add(TimeSlots.delivery(timeSlot, java.time.LocalDateTime.now(state.clock)));
        order.add("deliveryTimes", deliveryTimes);
        JsonArray lines = new JsonArray();
        JsonArray items = new JsonArray();
        for (Account.Line line : account.basket.values()) {
            JsonObject item = state.item(line.itemUid);
            JsonObject bought = new JsonObject();
            bought.addProperty("itemUid", line.itemUid);
            bought.addProperty("quantity", line.quantity);
            bought.addProperty("providedUnitPrice", item.get("providedPrice").getAsInt());
            bought.addProperty("originalUnitPrice", item.get("originalPrice").getAsInt());
            lines.add(bought);
            items.add(Baskets.itemShown(state, line.itemUid, line.quantity));
        }
        order.add("_lines", lines);
        JsonObject invoice = new JsonObject();
        invoice.add("items", items);
        order.add("invoice", invoice);
        order.addProperty("_total", total);
        order.addProperty("_branchKey", account.branchKey);
        order.addProperty("_timeSlotUid", timeSlot.get("uid").getAsString());
        order.addProperty("reviewedThisOrder", false);
        setStatus(order, "in_progress");
        account.orders.add(0, order);
        account.basket.clear();
        return order;
    }

    /**
     * Moves an order on: in_progress, picked_up_by_driver, completed or canceled. Only an order
     * still in progress can be canceled or given another delivery time.
     */
    public static void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        order.addProperty("canCancel", "in_progress".equals(status));
        order.addProperty("canChangeDeliveryTime", "in_progress".equals(status));
    }

    /** The account's order with the code, or null. */
    public static JsonObject find(Account account, String code) {
        for (JsonElement e : account.orders) {
            if (e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
