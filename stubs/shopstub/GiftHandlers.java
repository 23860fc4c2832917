package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * The shop's calls for this area of the app; each is registered with its path.
 * The gift shop: the seed's gift categories and gifts, buying a gift with the account's points,
 * and the account's gift history, newest first.
 */
class GiftHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v1/gift/categories", call -> {
            call.account();
            JsonArray categories = new JsonArray();
            for (JsonElement e : state.list("giftCategories")) {
                categories.add(ShopState.shown(e.getAsJsonObject()));
            }
            return categories;
        });
        server.on("GET", "/api/cu/v1/gift/items/?", call -> {
            call.account();
            JsonArray gifts = state.list("gifts");
            JsonArray items = new JsonArray();
            int start = call.intQuery("start", 0);
            int len = call.intQuery("len", -1);
            for (int i = start; i < gifts.size() && (len < 0 || i < start + len); i++) {
                items.add(ShopState.shown(gifts.get(i).getAsJsonObject()));
            }
            return Listings.pageResponse(items, gifts.size());
        });
        server.on("GET", "/api/cu/v1/gift/history", call -> {
            List<JsonObject> history = call.account().giftHistory;
            JsonArray items = new JsonArray();
            for (JsonObject bought : Listings.slice(history, call.intQuery("start", 0), call.intQuery("len", 20))) {
                items.add(bought.deepCopy());
            }
            return Listings.pageResponse(items, history.size());
        });
        server.on("POST", "/api/cu/v1/gift/([^/]+)", call -> purchase(state, call.account(), call.group(1)));
    }

    /**
     * Buys the gift with the account's points: refused when it is sold out or the points fall
     * short; otherwise the points go down, one fewer is available, and the purchase heads the history.
     */
    private static JsonObject purchase(ShopState state, Account account, String giftUid) throws ShopError {
        JsonObject gift = state.find("gifts", "uid", giftUid);
        if (gift == null) {
            throw new ShopError(404, "toast", "This gift is no longer offered.");
        }
        int available = gift.get("availableCount").getAsInt();
        if (available <= 0) {
            throw new ShopError(400, "dialogBox", "Sold out", "This gift has run out.");
        }
        long point = gift.get("point").getAsLong();
        if (account.giftPoint < point) {
            throw new ShopError(400, "dialogBox", "Not enough points",
                    "You need " + (point - account.giftPoint) + " more points for this gift.");
        }
        account.giftPoint -= point;
        gift.addProperty("availableCount", available - 1);

        int number = state.nextNumber();
        long now = System.currentTimeMillis();
        String type = gift.get("type").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("uid", "gh-" + number);
        item.add("gift", ShopState.shown(gift));
        item.addProperty("requestDate", now);
        item.addProperty("createDate", now);
        if ("item".equals(type)) {
            // Goods travel with a later order: in progress until delivered.
            item.addProperty("trackId", "T" + number);
        } else {
            // Codes and images are handed over at once.
            item.addProperty("deliverDate", now);
            if ("code".equals(type)) {
                item.addProperty("code", "GIFT" + number);
            } else {
                item.addProperty("imageUrl", gift.get("imageUrl").getAsString());
            }
        }
        account.giftHistory.add(0, item);
        return item;
    }
}
