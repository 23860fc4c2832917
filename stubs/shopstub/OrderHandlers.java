package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The shop's calls for this area of the app; each is registered with its path: order history,
 * an order's detail, cancel and delivery time, its items, filling the basket from it, its review,
 * and the wallet's financial report.
 */
class OrderHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v2/order/history/?", call -> {
            Account account = call.account();
            JsonArray items = new JsonArray();
            for (JsonObject order : Listings.slice(account.orders, call.intQuery("start", 0), call.intQuery("len", 10))) {
                items.add(history(order));
            }
            return Listings.pageResponse(items, account.orders.size());
        });
        server.on("GET", "/api/cu/v2/order/bycode/([^/]+)/details", call -> detail(state, order(call)));
        server.on("POST", "/api/cu/v1/order/cancel", call -> {
            Account account = call.account();
            JsonObject body = call.json();
            JsonObject order = order(account, body.get("orderCode").getAsString());
            if (!order.get("canCancel").getAsBoolean()) {
                throw new ShopError(400, "toast", "This order can no longer be canceled.");
            }
            Orders.setStatus(order, "canceled");
            String reason = Call.text(body, "reason");
            order.addProperty("cancelReason", reason);
            return null;
        });
        server.on("GET", "/api/cu/v2/order/([^/]+)/timeslots", call -> {
            JsonObject order = order(call);
            return TimeSlots.forBranch(state.branch(order.get("_branchKey").getAsString()), java.time.LocalDateTime.now(state.clock));
        });
        server.on("POST", "/api/cu/v2/order/changedeliverytime", call -> {
            Account account = call.account();
            JsonObject body = call.json();
            JsonObject order = order(account, body.get("orderCode").getAsString());
            if (!order.get("canChangeDeliveryTime").getAsBoolean()) {
                throw new ShopError(400, "toast", "The delivery time of this order can no longer be changed.");
            }
            java.time.LocalDateTime now = java.time.LocalDateTime.now(state.clock);
            JsonObject slot = TimeSlots.find(state.branch(order.get("_branchKey").getAsString()), body.get("newTimeSlotUid").getAsString(), now);
            if (slot == null || !slot.get("available").getAsBoolean()) {
                throw new ShopError(400, "toast", "This time is no longer available.");
            }
            JsonArray deliveryTimes = new JsonArray();
            deliveryTimes.add(TimeSlots.delivery(slot, now));
            order.add("deliveryTimes", deliveryTimes);
            order.addProperty("_timeSlotUid", slot.get("uid").getAsString());
            return null;
        });
        server.on("GET", "/api/cu/v2/order/bycode/([^/]+)/items", call -> {
            JsonObject order = order(call);
            JsonArray lines = shoppedItems(state, order);
            JsonObject response = new JsonObject();
            // Until the shopper has bought the order, its lines are what was ordered; after, they
            // are what was bought (the stand-in's shopper finds every item).
            response.add(shopped(order) ? "boughtItems" : "orderedItems", lines);
            response.add(shopped(order) ? "orderedItems" : "boughtItems", new JsonArray());
            response.add("notBoughtItems", new JsonArray());
            response.add("replacedItems", new JsonArray());
            return response;
        });
        server.on("GET", "/api/cu/v2/order/bycode/([^/]+)/shoppeditems", call -> {
            JsonObject order = order(call);
            JsonObject response = new JsonObject();
            response.add("shoppedItems", shopped(order) ? shoppedItems(state, order) : new JsonArray());
            response.add("replacementItems", new JsonArray());
            return response;
        });
        server.on("POST", "/api/cu/v1/history/order/([^/]+)/fillshoppingcart", call -> {
            Account account = call.account();
            JsonObject order = order(account, call.group(1));
            for (JsonElement e : order.getAsJsonArray("_lines")) {
                JsonObject line = e.getAsJsonObject();
                String uid = line.get("itemUid").getAsString();
                Account.Line current = account.basket.get(uid);
                Baskets.setQuantity(state, account, uid, (current == null ? 0 : current.quantity) + line.get("quantity").getAsInt());
            }
            return Baskets.response(state, account);
        });
        server.on("POST", "/api/cu/v3/order/bycode/([^/]+)/review", call -> {
            JsonObject order = order(call);
            if (!"completed".equals(order.get("status").getAsString()) || order.get("reviewedThisOrder").getAsBoolean()) {
                throw new ShopError(400, "toast", "This order can't be reviewed.");
            }
            JsonObject review = call.json();
            int score = review.has("score") ? review.get("score").getAsInt() : 0;
            if (score < 1 || score > 5) {
                throw new ShopError(400, "toast", "Please rate the order.");
            }
            order.add("_review", review);
            order.addProperty("reviewedThisOrder", true);
            // A fully happy customer is asked to rate the app in their store.
            JsonObject response = new JsonObject();
            response.addProperty("goToRating", score == 5);
            if (score == 5) {
                response.addProperty("preferredMarket", "com.android.vending");
            }
            return response;
        });
        server.on("GET", "/api/cu/v1/financialreport", call -> {
            Account account = call.account();
            JsonArray items = new JsonArray();
            for (JsonObject report : Listings.slice(account.financialReports, call.intQuery("start", 0), call.intQuery("len", 20))) {
                items.add(report);
            }
            return Listings.pageResponse(items, account.financialReports.size());
        });
    }

    /** The logged-in account's order whose code is the path's first group; 404 when it has none. */
    private static JsonObject order(Call call) throws ShopError {
        return order(call.account(), call.group(1));
    }

    /** The account's order with the code; 404 when it has none. */
    private static JsonObject order(Account account, String code) throws ShopError {
        JsonObject order = Orders.find(account, code);
        if (order == null) {
            throw new ShopError(404, "toast", "This order was not found.");
        }
        return order;
    }

    private static boolean shopped(JsonObject order) {
        String status = order.get("status").getAsString();
        return "picked_up_by_driver".equals(status) || "completed".equals(status);
    }

    /** A history row (OrderHistory) for the order. */
    private static JsonObject history(JsonObject order) {
        JsonObject row = new JsonObject();
        row.add("uid", order.get("uid"));
        row.add("code", order.get("code"));
        row.add("status", order.get("status"));
        row.add("price", order.get("_total"));
        row.add("items", order.getAsJsonObject("invoice").get("items").deepCopy());
        row.add("marketBranches", order.get("marketBranches").deepCopy());
        JsonObject delivery = order.getAsJsonArray("deliveryTimes").get(0).getAsJsonObject();
        row.addProperty("summary", "Order " + order.get("code").getAsString() + ", delivery "
                + delivery.get("dayTitle").getAsString() + " " + delivery.get("title").getAsString());
        return row;
    }

    /** The order as the detail answers it: without the server's keys, with its invoice's factor. */
    private static JsonObject detail(ShopState state, JsonObject order) {
        JsonObject detail = ShopState.shown(order);
        int original = 0;
        int provided = 0;
        for (JsonElement e : order.getAsJsonArray("_lines")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject item = state.item(line.get("itemUid").getAsString());
            original += Baskets.cost(item, line.get("quantity").getAsInt(), line.get("originalUnitPrice").getAsInt());
            provided += Baskets.cost(item, line.get("quantity").getAsInt(), line.get("providedUnitPrice").getAsInt());
        }
        int total = order.get("_total").getAsInt();
        JsonArray rows = new JsonArray();
        rows.add(factorRow("Items", original, false));
        if (original > provided) {
            rows.add(factorRow("Discount", original - provided, false));
        }
        if (total > provided) {
            rows.add(factorRow("Delivery", total - provided, false));
        }
        rows.add(factorRow("Total", total, true));
        JsonObject factor = new JsonObject();
        factor.add("items", rows);
        detail.getAsJsonObject("invoice").add("factor", factor);
        return detail;
    }

    private static JsonObject factorRow(String label, int amount, boolean bold) {
        JsonObject row = new JsonObject();
        row.addProperty("label", label);
        row.addProperty("labelColor", "#757575");
        row.addProperty("value", String.format(Locale.US, "%,d", amount));
        row.addProperty("valueColor", "#212121");
        row.addProperty("valueBold", bold);
        return row;
    }

    /** The order's lines as shopped items (InvoiceShoppedItem). */
    private static JsonArray shoppedItems(ShopState state, JsonObject order) {
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("_lines")) {
            JsonObject line = e.getAsJsonObject();
            String itemUid = line.get("itemUid").getAsString();
            int quantity = line.get("quantity").getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("uid", order.get("uid").getAsString() + "-" + itemUid);
            item.add("marketItem", Baskets.itemShown(state, itemUid, quantity));
            item.addProperty("quantityStepCount", quantity);
            JsonObject bought = state.item(itemUid);
            item.addProperty("quantityStepSize", Baskets.stepSize(bought));
            item.addProperty("quantityValue", quantity * Baskets.stepSize(bought));
            item.add("originalUnitPrice", line.get("originalUnitPrice"));
            item.add("providedUnitPrice", line.get("providedUnitPrice"));
            item.addProperty("totalOriginalPrice", Baskets.cost(bought, quantity, line.get("originalUnitPrice").getAsInt()));
            item.addProperty("totalProvidedPrice", Baskets.cost(bought, quantity, line.get("providedUnitPrice").getAsInt()));
            items.add(item);
        }
        return items;
    }
}
