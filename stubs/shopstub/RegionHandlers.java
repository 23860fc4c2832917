package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * The region area's calls: the region a point lies in, places by name, the branches of a region,
 * a branch's about page and its delivery time slots (the checkout asks for the same slots with the
 * address it delivers to).
 */
class RegionHandlers {

    /** How many days, today included, the delivery slots cover. */
    static final int SLOT_DAYS = 3;
    /** A slot's length in hours. */
    static final int SLOT_HOURS = 2;

    static void register(ShopServer server) {
        ShopState state = server.state();
        server.on("GET", "/api/cu/v1/region/bycoord", call -> {
            double lat = Double.parseDouble(call.query("lat"));
            double lng = Double.parseDouble(call.query("lon"));
            for (JsonElement e : state.list("regions")) {
                JsonArray bounds = e.getAsJsonObject().getAsJsonArray("_bounds");
                if (lat >= bounds.get(0).getAsDouble() && lng >= bounds.get(1).getAsDouble()
                        && lat <= bounds.get(2).getAsDouble() && lng <= bounds.get(3).getAsDouble()) {
                    return ShopState.shown(e.getAsJsonObject());
                }
            }
            throw new ShopError(404, "dialogBox", "Not served", "We don't deliver to this point yet.");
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
                if (!contains(branch.getAsJsonArray("_regions"), region.get("uid").getAsString())) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.add("marketBranch", ShopState.shown(branch));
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
            JsonObject about = ShopState.shown(branch);
            for (java.util.Map.Entry<String, JsonElement> e : branch.getAsJsonObject("_about").entrySet()) {
                about.add(e.getKey(), e.getValue().deepCopy());
            }
            about.add("aboutWorkingHours", branch.get("_workingHours").deepCopy());
            for (JsonElement day : deliveryTimes(branch, LocalDateTime.now(state.clock))) {
                JsonArray slots = day.getAsJsonObject().getAsJsonArray("timeSlots");
                if (slots.size() > 0) {
                    about.add("nextDeliveryTime", slots.get(0));
                    break;
                }
            }
            return about;
        });
        server.on("GET", "/api/cu/v3/marketbranch/shop/([^/]+)/timeslots", call -> {
            String addressUid = call.query("addressUid");
            if (addressUid == null) {
                call.accountOrGuest();
            } else if (address(call.account(), addressUid) == null) {
                throw new ShopError(404, "toast", "This address is not in your list.");
            }
            JsonArray days = deliveryTimes(branch(state, call.group(1)), LocalDateTime.now(state.clock));
            // The slots offered are kept, so the factor and the checkout can look the chosen one up.
            for (JsonElement day : days) {
                for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("timeSlots")) {
                    state.timeSlots.put(slot.getAsJsonObject().get("uid").getAsString(), slot.getAsJsonObject());
                }
            }
            return days;
        });
    }

    private static JsonObject branch(ShopState state, String key) throws ShopError {
        JsonObject branch = state.branch(key);
        if (branch == null) {
            throw new ShopError(404, "toast", "This market is not available.");
        }
        return branch;
    }

    private static boolean contains(JsonArray values, String value) {
        for (JsonElement e : values) {
            if (e.getAsString().equals(value)) {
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

    /**
     * The branch's delivery days from now on (DeliveryTime: label, dateLabel, timeSlots): today and
     * the next days, each with the two-hour slots that fit in that weekday's working hours and
     * start later than now. A closed day has no slots.
     */
    static JsonArray deliveryTimes(JsonObject branch, LocalDateTime now) {
        JsonArray days = new JsonArray();
        int fee = branch.get("_deliveryFee").getAsInt();
        for (int i = 0; i < SLOT_DAYS; i++) {
            LocalDate date = now.toLocalDate().plusDays(i);
            String weekday = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
            String label = i == 0 ? "Today" : i == 1 ? "Tomorrow" : weekday;
            JsonArray slots = new JsonArray();
            for (JsonElement e : branch.getAsJsonArray("_workingHours")) {
                JsonObject hours = e.getAsJsonObject();
                if (!hours.get("day").getAsString().equals(weekday) || hours.get("start").getAsString().isEmpty()) {
                    continue;
                }
                int close = minutes(hours.get("end").getAsString());
                for (int start = minutes(hours.get("start").getAsString()); start + SLOT_HOURS * 60 <= close; start += SLOT_HOURS * 60) {
                    if (!date.atStartOfDay().plusMinutes(start).isAfter(now)) {
                        continue;
                    }
                    JsonObject slot = new JsonObject();
                    slot.addProperty("uid", "slot-" + branch.get("key").getAsString() + "-" + date + "-" + clock(start));
                    slot.addProperty("dayTitle", label);
                    slot.addProperty("start", clock(start));
                    slot.addProperty("end", clock(start + SLOT_HOURS * 60));
                    slot.addProperty("price", fee);
                    slot.addProperty("priceText", String.format(Locale.ENGLISH, "%,d Toman", fee));
                    slot.addProperty("available", true);
                    slot.addProperty("rushTime", false);
                    slots.add(slot);
                }
            }
            JsonObject day = new JsonObject();
            day.addProperty("label", label);
            day.addProperty("dateLabel", date.format(DateTimeFormatter.ofPattern("d MMMM", Locale.ENGLISH)));
            day.add("timeSlots", slots);
            days.add(day);
        }
        return days;
    }

    /** "08:30" as minutes after midnight. */
    private static int minutes(String clock) {
        String[] parts = clock.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    private static String clock(int minutes) {
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60);
    }
}
