package shopstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;

/**
 * A branch's delivery time slots, shared by the branch's and an order's slots.
 */
class TimeSlots {

    /** A slot's length in hours. */
    static final int SLOT_HOURS = 2;
    /** How many days, today included, the delivery slots cover. */
    static final int DAYS = 3;

    /**
     * The branch's delivery days from now on (DeliveryTime: label, dateLabel, timeSlots): today and
     * the next days, each with the two-hour slots that fit in that weekday's working hours and
     * start later than now. A closed day has no slots.
     */
    static JsonArray forBranch(JsonObject branch, LocalDateTime now) {
        JsonArray days = new JsonArray();
        int fee = branch.get("_deliveryFee").getAsInt();
        for (int i = 0; i < DAYS; i++) {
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

    /** The slot of the branch's current slots with the uid, or null. */
    static JsonObject find(JsonObject branch, String uid, LocalDateTime now) {
        for (JsonElement day : forBranch(branch, now)) {
            for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("timeSlots")) {
                if (slot.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                    return slot.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * An order's delivery time (OrderDeliveryTime: dayTitle, title, startDate, endDate) for the
     * slot, dated by its day title ("Today", "Tomorrow" or a weekday from now on).
     */
    static JsonObject delivery(JsonObject slot, LocalDateTime now) {
        String dayTitle = slot.get("dayTitle").getAsString();
        LocalDate date = now.toLocalDate();
        if ("Tomorrow".equals(dayTitle)) {
            date = date.plusDays(1);
        } else if (!"Today".equals(dayTitle)) {
            while (!date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH).equals(dayTitle)) {
                date = date.plusDays(1);
            }
        }
        long start = date.atTime(LocalTime.parse(slot.get("start").getAsString())).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        JsonObject delivery = new JsonObject();
        delivery.addProperty("dayTitle", dayTitle);
        delivery.addProperty("title", slot.get("start").getAsString() + " - " + slot.get("end").getAsString());
        delivery.addProperty("startDate", start);
        delivery.addProperty("endDate", start + SLOT_HOURS * 60 * 60 * 1000L);
        return delivery;
    }
}
