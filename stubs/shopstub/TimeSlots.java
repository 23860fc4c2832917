package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A branch's delivery time slots, in the shape the app reads (DeliveryTime: label, dateLabel,
 * timeSlots [{uid, dayTitle, start, end, price, priceText, available}]): two-hour slots within the
 * branch's _workingHours, for today and the next two days; a slot that starts within the hour is
 * no longer available. Shared by the branch's slots and an order's slots. A slot's uid names its
 * start ("slot-yyyyMMdd-HHmm"), so the time an order is delivered can be read back from it.
 */
class TimeSlots {

    static final int SLOT_HOURS = 2;
    static final int DAYS = 3;

    static JsonArray forBranch(JsonObject branch, long now) {
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        for (int i = 0; i < DAYS; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            JsonObject hours = workingHours(branch, day);
            if (hours == null) {
                continue;
            }
            String label = i == 0 ? "Today" : i == 1 ? "Tomorrow" : format("EEEE", day.getTimeInMillis());
            JsonArray slots = new JsonArray();
            int open = hour(hours.get("start").getAsString());
            int close = hour(hours.get("end").getAsString());
            for (int h = open; h + SLOT_HOURS <= close; h += SLOT_HOURS) {
                Calendar start = (Calendar) day.clone();
                start.set(Calendar.HOUR_OF_DAY, h);
                start.set(Calendar.MINUTE, 0);
                start.set(Calendar.SECOND, 0);
                start.set(Calendar.MILLISECOND, 0);
                JsonObject slot = new JsonObject();
                slot.addProperty("uid", "slot-" + format("yyyyMMdd-HHmm", start.getTimeInMillis()));
                slot.addProperty("dayTitle", label);
                slot.addProperty("start", String.format(Locale.US, "%02d:00", h));
                slot.addProperty("end", String.format(Locale.US, "%02d:00", h + SLOT_HOURS));
                int fee = branch.get("_deliveryFee").getAsInt();
                slot.addProperty("price", fee);
                slot.addProperty("priceText", String.format(Locale.US, "%,d", fee));
                slot.addProperty("available", start.getTimeInMillis() > now + 60 * 60 * 1000);
                slots.add(slot);
            }
            JsonObject deliveryTime = new JsonObject();
            deliveryTime.addProperty("label", label);
            deliveryTime.addProperty("dateLabel", format("d MMMM", day.getTimeInMillis()));
            deliveryTime.add("timeSlots", slots);
            days.add(deliveryTime);
        }
        return days;
    }

    /** The slot of the branch's current slots with the uid, or null. */
    static JsonObject find(JsonObject branch, String uid) {
        for (JsonElement day : forBranch(branch, System.currentTimeMillis())) {
            for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("timeSlots")) {
                if (slot.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return slot.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** An order's delivery time (OrderDeliveryTime: dayTitle, title, startDate, endDate) for the slot. */
    static JsonObject delivery(JsonObject slot) {
        long start;
        try {
            start = new SimpleDateFormat("yyyyMMdd-HHmm", Locale.US).parse(slot.get("uid").getAsString().substring(5)).getTime();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("not a slot uid: " + slot.get("uid"), e);
        }
        JsonObject delivery = new JsonObject();
        delivery.addProperty("dayTitle", slot.get("dayTitle").getAsString());
        delivery.addProperty("title", slot.get("start").getAsString() + " - " + slot.get("end").getAsString());
        delivery.addProperty("startDate", start);
        delivery.addProperty("endDate", start + SLOT_HOURS * 60 * 60 * 1000L);
        return delivery;
    }

    private static JsonObject workingHours(JsonObject branch, Calendar day) {
        String name = format("EEEE", day.getTimeInMillis());
        for (JsonElement e : branch.getAsJsonArray("_workingHours")) {
            JsonObject hours = e.getAsJsonObject();
            if (hours.get("day").getAsString().equals(name) && !hours.get("start").getAsString().isEmpty()) {
                return hours;
            }
        }
        return null;
    }

    private static int hour(String time) {
        return Integer.parseInt(time.substring(0, 2));
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.US).format(millis);
    }
}
