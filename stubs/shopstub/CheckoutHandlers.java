/*
 * Registers the shop's basket-drawer and checkout calls on the ShopServer; each one reads and
 * changes the shared ShopState and the calling Account. Bill prices the basket through
 * Baskets.total and adds the slot's or the branch's delivery fee and any off-code discount. Both
 * checkout and patch end in pay, which either settles the order from the wallet at once or leaves
 * a "_payment" record on it. That record holds the saved basket lines and, for a patch, a deep
 * copy of the order as it was before. Bank.back later keeps or undoes the order from it, so pay
 * must run only after the order is created or changed.
 */
package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;

/**
 * The shop's calls for the basket drawer and checkout: the basket's messages, clearing it, the
 * active orders it can be added to, the names a first order needs, the customer's addresses as
 * the branch sees them, the factor with its off code and gift points, the checkout (paid from the
 * wallet, or sent to the bank's gateway) and the patch that adds the basket to an active order.
 */
class CheckoutHandlers {

    private static final String BLACK = "#212121";
    private static final String GREEN = "#43A047";
    private static final String GRAY = "#757575";

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v2/order/current/cartmessage", call -> {
            Account account = call.account();
            int total = Baskets.total(state, account, "providedPrice");
            int minimum = state.appConfig.get("minimumPurchaseAmount").getAsInt();
            int free = state.branch(account.branchKey).get("_freeDeliveryOver").getAsInt();
            JsonObject message = new JsonObject();
            if (account.basket.isEmpty()) {
                return message;
            }
            message.addProperty("message", total < minimum ? "Add <b>" + money(minimum - total) + "</b> more to reach the minimum order."
                    : total < free ? "Add <b>" + money(free - total) + "</b> more for free delivery." : "Delivery is free for this basket.");
            return message;
        });
        server.on("POST", "/api/cu/v1/order/current/clear", call -> {
            call.account().basket.clear();
            return null;
        });
        server.on("GET", "/api/cu/v1/order/current/freedeliverymessage", call -> {
            Account account = call.account();
            int total = Baskets.total(state, account, "providedPrice");
            int free = state.branch(account.branchKey).get("_freeDeliveryOver").getAsInt();
            JsonObject message = new JsonObject();
            message.addProperty("showFreeDeliveryMessage", total < free);
            if (total < free) {
                // The basket drawer shows the title as the dialog's text and the message on its
                // button that goes on to checkout.
                message.addProperty("title", "Add " + money(free - total) + " more to your basket and delivery is free.");
                message.addProperty("message", "Checkout anyway");
            }
            return message;
        });
        server.on("GET", "/api/cu/v1/marketbranch/shop/([^/]+)/activeorders", call -> activeOrders(state, call.account(), call.group(1)));
        server.on("GET", "/api/cu/v1/favloc/items", call -> {
            Account account = call.account();
            JsonArray items = new JsonArray();
            for (JsonObject address : account.addresses) {
                items.add(addressShown(state, account, address));
            }
            return Listings.pageResponse(items, items.size());
        });
        server.on("POST", "/api/cu/v2/order/current/validateoffcode", call -> {
            call.account();
            offCode(state, Call.text(call.json(), "offcode"));
            return null;
        });
        server.on("GET", "/api/cu/v3/order/current/factor", call -> {
            Account account = call.account();
            JsonObject slot = call.query("market_branch_time_slot_uid") == null ? null : state.timeSlots.get(call.query("market_branch_time_slot_uid"));
            Bill bill = new Bill(state, account, slot, call.query("offcode") == null ? null : offCode(state, call.query("offcode")), false);
            return bill.factor(account);
        });
        server.on("GET", "/api/cu/v1/order/giftpoint", call -> {
            Account account = call.account();
            JsonObject points = new JsonObject();
            points.addProperty("giftPoint", new Bill(state, account, null, null, "true".equals(call.query("saveThePlanet"))).points);
            return points;
        });
        server.on("POST", "/api/cu/v2/order/current/checkout", call -> checkout(server, call.account(), call.json()));
        server.on("GET", "/api/cu/v2/orderpatch/factor", call -> {
            Account account = call.account();
            Bill bill = Bill.patch(state, account);
            JsonObject factor = new JsonObject();
            JsonArray items = new JsonArray();
            items.add(row("Items added", money(bill.provided), BLACK, false));
            items.add(row("Wallet balance", money(account.financialBalance), GRAY, false));
            items.add(row("To pay", money(bill.total), BLACK, true));
            factor.add("items", items);
            return factor;
        });
        server.on("POST", "/api/cu/v2/order/([^/]+)/patch", call -> patch(server, call.account(), call.group(1), call.json()));
        server.on("GET", "/bank/gateway", call -> Bank.back(state, call.query("order")));
    }

    /** What the basket costs, as the factor shows it and the checkout charges it. */
    static class Bill {
        int original;
        int provided;
        int delivery;
        int discount;
        int total;
        int points;
        JsonObject offCode;

        private Bill() {
        }

        Bill(ShopState state, Account account, JsonObject slot, JsonObject offCode, boolean saveThePlanet) {
            JsonObject branch = state.branch(account.branchKey);
            original = Baskets.total(state, account, "originalPrice");
            provided = Baskets.total(state, account, "providedPrice");
            // The chosen slot's price is the delivery fee; free over the branch's threshold.
            int fee = slot != null ? slot.get("price").getAsInt() : branch.get("_deliveryFee").getAsInt();
            delivery = provided >= branch.get("_freeDeliveryOver").getAsInt() ? 0 : fee;
            this.offCode = offCode;
            if (offCode != null) {
                discount = offCode.has("_percent")
                        ? Math.min(provided * offCode.get("_percent").getAsInt() / 100, offCode.get("_maximum").getAsInt())
                        : Math.min(offCode.get("_amount").getAsInt(), provided);
            }
            total = provided + delivery - discount;
            // One point for each 1,000 of items; saving the planet (no plastic bags) earns 20 more.
            points = provided / 1000 + (saveThePlanet ? 20 : 0);
        }

        /** What adding the basket to an active order costs: its items, delivered with the order. */
        static Bill patch(ShopState state, Account account) {
            Bill bill = new Bill();
            bill.original = Baskets.total(state, account, "originalPrice");
            bill.provided = Baskets.total(state, account, "providedPrice");
            bill.total = bill.provided;
            bill.points = bill.provided / 1000;
            return bill;
        }

        JsonObject factor(Account account) {
            JsonArray items = new JsonArray();
            items.add(row("Items", money(original), BLACK, false));
            if (original > provided) {
                items.add(row("Item discounts", "-" + money(original - provided), GREEN, false));
            }
            items.add(row("Delivery", delivery == 0 ? "Free" : money(delivery), BLACK, false));
            if (offCode != null) {
                items.add(row("Off code " + offCode.get("code").getAsString(), "-" + money(discount), GREEN, false));
            }
            items.add(row("Wallet balance", money(account.financialBalance), GRAY, false));
            items.add(row("Gift points", Integer.toString(points), GRAY, false));
            items.add(row("To pay", money(total), BLACK, true));
            JsonObject factor = new JsonObject();
            factor.add("items", items);
            return factor;
        }
    }

    static JsonObject row(String label, String value, String color, boolean bold) {
        JsonObject row = new JsonObject();
        row.addProperty("label", label);
        row.addProperty("labelColor", BLACK);
        row.addProperty("value", value);
        row.addProperty("valueColor", color);
        row.addProperty("valueBold", bold);
        return row;
    }

    static String money(long amount) {
        return String.format(Locale.ENGLISH, "%,d", amount);
    }

    /** The seed's off code; any other is refused with 406, as the factor screen expects. */
    static JsonObject offCode(ShopState state, String code) throws ShopError {
        JsonObject offCode = code == null ? null : state.find("offCodes", "code", code);
        if (offCode == null) {
            throw new ShopError(406, "toast", "This off code is not valid.");
        }
        return offCode;
    }

    /** The address in the app's shape, with the region its point lies in and whether the branch delivers there. */
    static JsonObject addressShown(ShopState state, Account account, JsonObject address) {
        JsonObject shown = ShopState.shown(address);
        JsonObject geopoint = address.has("geopoint") ? address.getAsJsonObject("geopoint") : null;
        JsonObject region = geopoint == null ? null : RegionHandlers.regionAt(state, geopoint.get("lat").getAsDouble(), geopoint.get("lng").getAsDouble());
        boolean available = false;
        if (region != null) {
            shown.add("region", ShopState.shown(region));
            available = RegionHandlers.serves(state.branch(account.branchKey), region.get("uid").getAsString());
        }
        shown.addProperty("available", available);
        return shown;
    }

    static JsonArray activeOrders(ShopState state, Account account, String branchKey) {
        JsonArray active = new JsonArray();
        for (JsonObject order : account.orders) {
            if (!"in_progress".equals(order.get("status").getAsString()) || !branchKey.equals(order.get("_branchKey").getAsString())
                    || order.has("_payment")) {
                continue;
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : order.getAsJsonArray("_lines")) {
                JsonObject line = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.addProperty("uid", order.get("uid").getAsString() + "-" + line.get("itemUid").getAsString());
                item.add("marketItem", Baskets.itemShown(state, line.get("itemUid").getAsString(), line.get("quantity").getAsInt()));
                items.add(item);
            }
            JsonObject basket = new JsonObject();
            basket.addProperty("uid", order.get("uid").getAsString() + "-basket");
            basket.add("marketBranch", ShopState.shown(state.branch(branchKey)));
            basket.addProperty("finalPrice", order.get("_total").getAsInt());
            basket.add("items", items);
            JsonArray baskets = new JsonArray();
            baskets.add(basket);
            JsonObject shown = new JsonObject();
            shown.addProperty("uid", order.get("uid").getAsString());
            shown.addProperty("code", order.get("code").getAsString());
            shown.addProperty("finalPrice", order.get("_total").getAsInt());
            shown.addProperty("address", order.get("address").getAsString());
            if (order.has("region")) {
                shown.add("region", order.get("region"));
            }
            shown.add("deliveryTime", order.getAsJsonArray("deliveryTimes").get(0));
            shown.addProperty("summary", items.size() + " items from " + state.branch(branchKey).get("title").getAsString());
            shown.add("baskets", baskets);
            active.add(shown);
        }
        return active;
    }

    private static JsonObject checkout(ShopServer server, Account account, JsonObject request) throws ShopError {
        ShopState state = server.state();
        if (account.basket.isEmpty()) {
            throw new ShopError(400, "toast", "Your basket is empty.");
        }
        JsonObject option = request.getAsJsonArray("basketOptions").get(0).getAsJsonObject();
        JsonObject address = null;
        for (JsonObject a : account.addresses) {
            if (a.get("uid").getAsString().equals(Call.text(request, "deliveryAddressUid"))) {
                address = addressShown(state, account, a);
            }
        }
        if (address == null || !address.get("available").getAsBoolean()) {
            throw new ShopError(400, "toast", "The market doesn't deliver to this address.");
        }
        JsonObject slot = state.timeSlots.get(Call.text(option, "deliveryTimeSlotUid"));
        if (slot == null || !slot.get("available").getAsBoolean() || !account.branchKey.equals(Call.text(option, "marketBranchKey"))) {
            throw new ShopError(400, "toast", "This delivery time is no longer available; please choose another.");
        }
        String code = Call.text(request, "offcode");
        Bill bill = new Bill(state, account, slot, code == null ? null : offCode(state, code), request.get("saveThePlanet").getAsBoolean());
        if (bill.provided < state.appConfig.get("minimumPurchaseAmount").getAsInt()) {
            throw new ShopError(400, "toast", "The minimum order is " + money(state.appConfig.get("minimumPurchaseAmount").getAsInt()) + ".");
        }
        JsonArray lines = lines(account);
        JsonObject order = Orders.create(state, account, address, slot, bill.total);
        order.addProperty("_giftPoint", bill.points);
        return pay(server, account, order, bill, request.get("deductFromBalance").getAsBoolean(), lines, null);
    }

    private static JsonObject patch(ShopServer server, Account account, String orderCode, JsonObject request) throws ShopError {
        ShopState state = server.state();
        JsonObject order = Orders.find(account, orderCode);
        if (order == null || !order.get("canChangeDeliveryTime").getAsBoolean() || order.has("_payment")) {
            throw new ShopError(400, "toast", "Items can no longer be added to this order.");
        }
        if (account.basket.isEmpty()) {
            throw new ShopError(400, "toast", "Your basket is empty.");
        }
        Bill bill = Bill.patch(state, account);
        JsonObject before = order.deepCopy();
        JsonArray lines = lines(account);
        for (Account.Line added : account.basket.values()) {
            JsonObject kept = null;
            for (JsonElement e : order.getAsJsonArray("_lines")) {
                if (e.getAsJsonObject().get("itemUid").getAsString().equals(added.itemUid)) {
                    kept = e.getAsJsonObject();
                }
            }
            if (kept == null) {
                JsonObject item = state.item(added.itemUid);
                kept = new JsonObject();
                kept.addProperty("itemUid", added.itemUid);
                kept.addProperty("quantity", 0);
                kept.addProperty("providedUnitPrice", item.get("providedPrice").getAsInt());
                kept.addProperty("originalUnitPrice", item.get("originalPrice").getAsInt());
                order.getAsJsonArray("_lines").add(kept);
            }
            kept.addProperty("quantity", kept.get("quantity").getAsInt() + added.quantity);
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : order.getAsJsonArray("_lines")) {
            items.add(Baskets.itemShown(state, e.getAsJsonObject().get("itemUid").getAsString(), e.getAsJsonObject().get("quantity").getAsInt()));
        }
        order.getAsJsonObject("invoice").add("items", items);
        order.addProperty("_total", order.get("_total").getAsInt() + bill.total);
        order.addProperty("_giftPoint", (order.has("_giftPoint") ? order.get("_giftPoint").getAsInt() : 0) + bill.points);
        account.basket.clear();
        return pay(server, account, order, bill, request.get("deductFromBalance").getAsBoolean(), lines, before);
    }

    /** The basket's lines as saved with a payment, to be put back if the bank leaves it unpaid. */
    private static JsonArray lines(Account account) {
        JsonArray lines = new JsonArray();
        for (Account.Line line : account.basket.values()) {
            JsonObject saved = new JsonObject();
            saved.addProperty("itemUid", line.itemUid);
            saved.addProperty("quantity", line.quantity);
            saved.addProperty("comment", line.comment);
            saved.addProperty("notFoundStrategy", line.notFoundStrategy);
            saved.addProperty("replacementUid", line.replacementUid);
            lines.add(saved);
        }
        return lines;
    }

    /**
     * Pays the amount from the wallet when asked and it covers it; otherwise the order waits for
     * the bank, with the wallet's part (all of the balance, when asked) taken once the bank is paid.
     */
    private static JsonObject pay(ShopServer server, Account account, JsonObject order, Bill bill, boolean fromBalance,
                                  JsonArray lines, JsonObject before) {
        JsonObject response = new JsonObject();
        response.addProperty("orderCode", order.get("code").getAsString());
        if (fromBalance && account.financialBalance >= bill.total) {
            settle(account, order, bill.total, bill.points);
            response.addProperty("redirectToBank", false);
            return response;
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("amount", bill.total);
        payment.addProperty("points", bill.points);
        payment.addProperty("balance", fromBalance ? (int) account.financialBalance : 0);
        payment.addProperty("paid", false);
        payment.add("lines", lines);
        if (before != null) {
            payment.add("before", before);
        }
        order.add("_payment", payment);
        response.addProperty("redirectToBank", true);
        response.addProperty("method", "GET");
        // The redirect goes to this same server's /bank/gateway route, so no real bank gateway is
        // reached, and the payment stays unpaid unless a test calls Bank.pay.
        response.addProperty("action", server.url() + "bank/gateway?order=" + order.get("code").getAsString());
        return response;
    }

    /** Takes the wallet's part of a paid amount and credits the gift points it earns. */
    static void settle(Account account, JsonObject order, int fromBalance, int points) {
        if (fromBalance > 0) {
            account.financialBalance -= fromBalance;
            JsonObject entry = new JsonObject();
            entry.addProperty("uid", "fr-" + order.get("code").getAsString() + "-" + account.financialReports.size());
            entry.addProperty("type", "decrease");
            entry.addProperty("description", "Paid for order " + order.get("code").getAsString());
            entry.addProperty("balanceDifference", -fromBalance);
            entry.addProperty("newBalance", account.financialBalance);
            entry.addProperty("timeStamp", System.currentTimeMillis());
            account.financialReports.add(0, entry);
        }
        account.giftPoint += points;
    }
}
