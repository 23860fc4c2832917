package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Locale;

/**
 * The region area's calls: the region a point lies in, places by name, the branches of a region,
 * a branch's about page and its delivery time slots (the checkout asks for the same slots with the
 * address it delivers to).
 */
class RegionHandlers {

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v1/region/bycoord", call -> {
            JsonObject region = regionAt(state, Double.parseDouble(call.query("lat")), Double.parseDouble(call.query("lon")));
            if (region == null) {
                throw new ShopError(404, "dialogBox", "Not served", "We don't deliver to this point yet.");
            }
            return ShopState.shown(region);
        });
        server.on("GET", "/api/cu/v2/location/byname", call -> {
            String query = call.query("q") == null ? "" : call.query("q").trim().toLowerCase(Locale.ROOT);
            JsonArray places = new JsonArray();
            if (!query.isEmpty()) {
                for (JsonElement e : state.list("places")) {
                    if (e.getAsJsonObject().get("title").getAsString().toLowerCase(Locale.ROOT).contains(query)) {
                        places.add(ShopState.shown(e.getAsJsonObject()));
                    }
                }
            }
            return places;
        });
        server.on("GET", "/api/cu/v1/marketbranch/byregion", call -> {
            JsonObject region = state.region(call.query("regionUid"));
            if (region == null) {
                throw new ShopError(404, "toast", "This region is not served.");
            }
            JsonArray items = new JsonArray();
            for (JsonElement e : state.list("branches")) {
                JsonObject branch = e.getAsJsonObject();
                if (!serves(branch, region.get("uid").getAsString())) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("marketBranch", shown(state, branch));
                item.add("availability", branch.get("availability"));
                item.add("key", branch.get("key"));
                item.add("logoUrl", branch.get("logoUrl"));
                item.add("bgPhotoUrl", branch.get("bgPhotoUrl"));
                item.add("marketBranchTitle", branch.get("title"));
                item.add("regionUid", region.get("uid"));
                item.add("regionTitle", region.get("title"));
                items.add(item);
            }
            JsonObject response = new JsonObject();
            response.add("items", items);
            return response;
        });
        server.on("GET", "/api/cu/v1/marketbranch/shop/([^/]+)/about", call -> {
            call.accountOrGuest();
            JsonObject branch = branch(state, call.group(1));
            JsonObject about = shown(state, branch);
            for (java.util.Map.Entry<String, JsonElement> e : branch.getAsJsonObject("_about").entrySet()) {
                about.add(e.getKey(), e.getValue().deepCopy());
            }
            about.add("aboutWorkingHours", branch.get("_workingHours").deepCopy());
            return about;
        });
        server.on("GET", "/api/cu/v3/marketbranch/shop/([^/]+)/timeslots", call -> {
            String addressUid = call.query("addressUid");
            if (addressUid == null) {
                call.accountOrGuest();
            } else if (address(call.account(), addressUid) == null) {
                throw new ShopError(404, "toast", "This address is not in your list.");
            }
            JsonArray days = TimeSlots.forBranch(branch(state, call.group(1)), LocalDateTime.now(state.clock));
            // The slots offered are kept, so the factor and the checkout can look the chosen one up.
            for (JsonElement day : days) {
                for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("timeSlots")) {
                    state.timeSlots.put(slot.getAsJsonObject().get("uid").getAsString(), slot.getAsJsonObject());
                }
            }
            return days;
        });
    }

    /** The branch as the app reads it, with its first free delivery slot from now, when it has one. */
    static JsonObject shown(ShopState state, JsonObject branch) {
        JsonObject shown = ShopState.shown(branch);
        for (JsonElement day : TimeSlots.forBranch(branch, LocalDateTime.now(state.clock))) {
            JsonArray slots = day.getAsJsonObject().getAsJsonArray("timeSlots");
            if (slots.size() > 0) {
                shown.add("nextDeliveryTime", slots.get(0));
                break;
            }
        }
        return shown;
    }

    private static JsonObject branch(ShopState state, String key) throws ShopError {
        JsonObject branch = state.branch(key);
        if (branch == null) {
            throw new ShopError(404, "toast", "This market is not available.");
        }
        return branch;
    }

    /** The region whose bounds hold the point, or null. */
    static JsonObject regionAt(ShopState state, double lat, double lng) {
        for (JsonElement e : state.list("regions")) {
            JsonArray bounds = e.getAsJsonObject().getAsJsonArray("_bounds");
            if (lat >= bounds.get(0).getAsDouble() && lng >= bounds.get(1).getAsDouble()
                    && lat <= bounds.get(2).getAsDouble() && lng <= bounds.get(3).getAsDouble()) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Whether the branch delivers to the region. */
    static boolean serves(JsonObject branch, String regionUid) {
        for (JsonElement e : branch.getAsJsonArray("_regions")) {
            if (e.getAsString().equals(regionUid)) {
                return true;
            }
        }
        return false;
    }

    /** The account's saved address with the uid, or null. */
    static JsonObject address(Account account, String uid) {
        for (JsonObject address : account.addresses) {
            if (address.has("uid") && address.get("uid").getAsString().equals(uid)) {
                return address;
            }
        }
        return null;
    }
}
