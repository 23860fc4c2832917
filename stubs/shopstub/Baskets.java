package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The current basket in the shape the app reads (BasketResponse), and the changes it accepts.
 */
class Baskets {

    /** True when the branch doesn't carry the item. */
    static boolean unavailable(ShopState state, String branchKey, String itemUid) {
        JsonObject branch = state.branch(branchKey);
        if (branch == null || state.item(itemUid) == null) {
            return true;
        }
        if (branch.has("_unavailableItems")) {
            for (JsonElement e : branch.getAsJsonArray("_unavailableItems")) {
                if (e.getAsString().equals(itemUid)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Sets a line's quantity, capped at the item's maximum; zero or less removes it. */
    static void setQuantity(ShopState state, Account account, String itemUid, int quantity) {
        JsonObject item = state.item(itemUid);
        if (quantity <= 0 || item == null || unavailable(state, account.branchKey, itemUid)) {
            account.basket.remove(itemUid);
            return;
        }
        account.line(itemUid).quantity = Math.min(quantity, item.get("maximumQuantityStepCount").getAsInt());
    }

    /** Drops the lines the account's branch doesn't carry. */
    static void dropUnavailable(ShopState state, Account account) {
        account.basket.keySet().removeIf(uid -> unavailable(state, account.branchKey, uid));
    }

    static JsonObject itemShown(ShopState state, String uid, int quantity) {
        JsonObject item = ShopState.shown(state.item(uid));
        item.addProperty("quantityStepCount", quantity);
        return item;
    }

    /** What one step of the item measures in its unit, as the app reads it: "kilo: 0.5" is 0.5; a count is 1. */
    static double stepSize(JsonObject item) {
        String type = item.get("quantityType").getAsString().replace(" ", "").replace(":", "");
        return type.startsWith("kilo") || type.startsWith("gram") ? Double.parseDouble(type.replaceAll("[a-z]", "")) : 1;
    }

    /** The price of so many steps of the item at the unit price, each line cut to whole tomans as the app does. */
    static int cost(JsonObject item, int steps, int unitPrice) {
        return (int) (steps * unitPrice * stepSize(item));
    }

    static int total(ShopState state, Account account, String priceField) {
        int total = 0;
        for (Account.Line line : account.basket.values()) {
            JsonObject item = state.item(line.itemUid);
            total += cost(item, line.quantity, item.get(priceField).getAsInt());
        }
        return total;
    }

    static JsonObject response(ShopState state, Account account) {
        JsonArray baskets = new JsonArray();
        int total = total(state, account, "providedPrice");
        JsonObject branch = account.branchKey == null ? null : state.branch(account.branchKey);
        if (branch != null) {
            JsonArray items = new JsonArray();
            for (Account.Line line : account.basket.values()) {
                JsonObject item = state.item(line.itemUid);
                JsonObject entry = new JsonObject();
                entry.addProperty("uid", "line-" + line.itemUid);
                entry.add("marketItem", itemShown(state, line.itemUid, line.quantity));
                entry.addProperty("quantityStepCount", line.quantity);
                entry.addProperty("originalUnitPrice", item.get("originalPrice").getAsInt());
                entry.addProperty("providedUnitPrice", item.get("providedPrice").getAsInt());
                entry.addProperty("marketUnitPrice", item.get("providedPrice").getAsInt());
                entry.addProperty("finalPrice", cost(item, line.quantity, item.get("providedPrice").getAsInt()));
                entry.addProperty("comment", line.comment);
                entry.addProperty("notFoundStrategy", line.notFoundStrategy);
                if (line.replacementUid != null) {
                    entry.add("replacement", itemShown(state, line.replacementUid, 0));
                }
                items.add(entry);
            }
            JsonObject basket = new JsonObject();
            basket.addProperty("uid", "basket-" + account.phone);
            basket.add("marketBranch", ShopState.shown(branch));
            basket.add("items", items);
            basket.addProperty("finalPrice", total);
            basket.addProperty("totalOriginalPrice", total(state, account, "originalPrice"));
            baskets.add(basket);
        }
        JsonObject response = new JsonObject();
        response.add("baskets", baskets);
        response.addProperty("totalProvidedPrice", total);
        return response;
    }
}
