package shopstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The calls of the app's start: config, device registration, settings, deep links, the welcome
 * page and the current basket.
 */
class StartHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v2/app_config", call -> state.appConfig);
        server.on("POST", "/api/cu/v2/appstart", call -> {
            call.accountOrGuest();
            state.devices.put(call.query("device_key"), call.query("fcm_token"));
            return null;
        });
        server.on("GET", "/api/cu/v1/settings", call -> settings(state, call.account()));
        server.on("GET", "/api/cu/v1/deeplink", call -> {
            call.accountOrGuest();
            String query = call.path.isEmpty() ? "" : rawQuery(call);
            for (JsonElement e : state.list("deepLinks")) {
                if (e.getAsJsonObject().get("_query").getAsString().equals(query)) {
                    return ShopState.shown(e.getAsJsonObject());
                }
            }
            throw new ShopError(404, "toast", "This link has expired.");
        });
        server.on("GET", "/api/cu/v1/page/entrance", call -> state.seed.get("entrance"));
        server.on("GET", "/api/cu/v1/order/current", call -> Baskets.response(state, call.account()));
        server.on("POST", "/api/cu/v1/order/current", call -> {
            Account account = call.account();
            // Every change comes as updates [{marketItemUid, newQuantity, [comment],
            // [itemNotFoundStrategy {strategy, replacementMbiiUid}]}].
            for (JsonElement e : call.json().getAsJsonArray("updates")) {
                JsonObject update = e.getAsJsonObject();
                String uid = update.get("marketItemUid").getAsString();
                Baskets.setQuantity(state, account, uid, update.get("newQuantity").getAsInt());
                Account.Line line = account.basket.get(uid);
                if (line != null && update.has("comment")) {
                    line.comment = Call.text(update, "comment");
                }
                if (line != null && update.has("itemNotFoundStrategy")) {
                    JsonObject strategy = update.getAsJsonObject("itemNotFoundStrategy");
                    line.notFoundStrategy = Call.text(strategy, "strategy");
                    line.replacementUid = Call.text(strategy, "replacementMbiiUid");
                }
            }
            return Baskets.response(state, account);
        });
    }

    /** The query exactly as the app sent it, the way the seed's deep links are keyed. */
    private static String rawQuery(Call call) {
        StringBuilder query = new StringBuilder();
        for (java.util.Map.Entry<String, java.util.List<String>> e : call.query.entrySet()) {
            for (String value : e.getValue()) {
                query.append(query.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(value);
            }
        }
        return query.toString();
    }

    static JsonObject profile(Account account) {
        JsonObject profile = new JsonObject();
        profile.addProperty("phoneNumber", account.phone);
        profile.addProperty("firstName", account.firstName);
        profile.addProperty("lastName", account.lastName);
        profile.addProperty("emailAddress", account.email);
        profile.addProperty("cardOwner", account.cardOwner);
        profile.addProperty("cardNumber", account.cardNumber);
        profile.addProperty("referralCode", account.referralCode);
        profile.addProperty("referralMessage", "Shop with my code " + account.referralCode);
        profile.addProperty("referralLink", "https://app.example/invite?code=" + account.referralCode);
        // Asked to rate the app once an order of theirs has been delivered.
        profile.addProperty("ratingCustomer", account.orders.stream().anyMatch(order -> "completed".equals(order.get("status").getAsString())));
        return profile;
    }

    static JsonObject settings(ShopState state, Account account) {
        JsonObject settings = new JsonObject();
        if (account.branchKey != null) {
            JsonObject branch = RegionHandlers.shown(state, state.branch(account.branchKey));
            branch.addProperty("selected", true);
            settings.add("currentMarketBranch", branch);
        }
        if (account.regionUid != null) {
            settings.add("currentRegion", ShopState.shown(state.region(account.regionUid)));
        }
        settings.addProperty("financialBalance", account.financialBalance);
        settings.addProperty("giftPoint", account.giftPoint);
        if (account.lat != null) {
            JsonObject geo = new JsonObject();
            geo.addProperty("lat", account.lat);
            geo.addProperty("lng", account.lng);
            settings.add("geoPoint", geo);
        }
        settings.addProperty("giftShopEnabled", state.seed.get("giftShopEnabled").getAsBoolean());
        settings.addProperty("referralEnabled", state.seed.get("referralEnabled").getAsBoolean());
        settings.addProperty("referralCode", account.referralCode);
        JsonObject profile = profile(account);
        // What an invite earns, the same for every account.
        for (java.util.Map.Entry<String, JsonElement> e : state.seed.getAsJsonObject("referralRewards").entrySet()) {
            profile.add(e.getKey(), e.getValue().deepCopy());
        }
        settings.add("profile", profile);
        return settings;
    }
}
