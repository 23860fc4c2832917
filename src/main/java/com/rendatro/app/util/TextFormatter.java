/*
 * Builds display text for prices, weights, quantities, dates and fixed messages, most of it in
 * Persian script. The weight methods share one rule: a type string that contains "kilo" or "gram"
 * also holds its number, which is recovered by stripping spaces, colons and the unit word, and
 * "kilo" is tested before "gram". The %,d, %d and %.1f formats follow the device's default locale,
 * which the class-level lint suppression allows, while parseWeightValue rounds through a fixed
 * English format. The colour spans and the decimal format are static and are created once at class
 * load.
 */
package com.rendatro.app.util;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.rendatro.app.AppData;
import com.rendatro.app.R;
import com.rendatro.app.ui.util.ViewUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class TextFormatter {

    /**
     * Invisible Unicode direction marks (U+200E and U+200F) that callers can insert into
     * mixed-script text.
     */
    public static final String LEFT_TO_RIGHT_MARK = Character.toString('\u200E');

    public static final String RIGHT_TO_LEFT_MARK = Character.toString('\u200F');

    /**
     * Allows at most three fraction digits and always uses a dot, so its output parses back with
     * Double.valueOf under any device locale.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("#.###", new DecimalFormatSymbols(Locale.ENGLISH));
    /**
     * Resolved from colour resources once, at class load, and attached to every span that
     * formatPriceSpan returns.
     */
    private static ForegroundColorSpan primaryColorSpan = new ForegroundColorSpan(ViewUtils.getColor(R.color.text_black));
    private static ForegroundColorSpan grayColorSpan = new ForegroundColorSpan(ViewUtils.getColor(R.color.text_gray_light));

    public static double parseWeightValue(String weightTitle) {
        // A title with neither unit word yields 1. Example: "kilo: 1.5" is stripped to "1.5", and
        // a parsed 0.12345 would round to 0.123. Leftover text that is not a number throws
        // NumberFormatException.
        double value = 1;
        if (weightTitle.contains("kilo")) {
            value = Double.parseDouble(weightTitle.replace(" ", "").replace(":", "").replace("kilo", ""));
        } else if (weightTitle.contains("gram")) {
            value = Double.parseDouble(weightTitle.replace(" ", "").replace(":", "").replace("gram", ""));
        }
        return Double.valueOf(decimalFormat.format(value));
    }

    public static Spannable formatPriceSpan(int price, boolean isTitle) {
        // Example in an English locale: 12500 gives "12,500", so priceLength is 6. The title form
        // colours 0–6 black and 6–12 gray, where the extra 6 covers the space and the five-letter
        // unit word appended below.
        String priceText = String.format("%,d", Long.parseLong(String.valueOf(price)));
        int priceLength = priceText.length();
        if (isTitle) {
            priceText = String.format("%s %s", priceText, "تومان");
        }

        Spannable span = new SpannableString(priceText);
        if (isTitle) {
            span.setSpan(primaryColorSpan, 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(grayColorSpan, priceLength, priceLength + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            span.setSpan(grayColorSpan, 0, priceLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static String getUserDisplayName() {
        // A signed-up user gets "first last", and anyone else gets a prompt string resource.
        return AppData.INSTANCE.signupCompleted() ?
                String.format("%s %s", AppData.INSTANCE.getUser().getFirstName(), AppData.INSTANCE.getUser().getLastName()) :
                StringUtils.getString(R.string.place_order_complete_sing_up);
    }

    private static String formatNumber(double quantity) {
        // Whole values drop the fraction, so 2.0 gives "2", while 2.5 gives "2.5" through Double's
        // own text.
        return quantity == (long) quantity ? String.format("%d", (long) quantity) : String.format("%s", quantity);
    }

    public static String formatQuantity(double quantity, String quantityType) {
        String quantityText;
        // Weights keep their fraction and take a unit name. Any other type is a count truncated
        // toward zero, so 3.7 shows as 3 followed by the count word.
        if (quantityType.contains("kilo") || quantityType.contains("gram"))
            quantityText = String.format("%s %s", formatNumber(quantity), getWeightUnitName(quantityType));
        else
            quantityText = String.format("%s %s", Integer.toString((int) quantity), "عدد");
        return quantityText;
    }

    public static String formatThousands(int amount) {
        return String.format("%,d", Long.parseLong(String.valueOf(amount)));
    }

    public static String formatDiscountPercent(int price, int discount) {
        // Reads discount as the reduced price: price 20000 with discount 15000 gives ceil(100 −
        // 75) = 25. Rounding up makes any cut below 1% show as 1%. Equal values give 0, which
        // returns null, so callers must handle null.
        int percent = (int) Math.ceil(100.0F - discount * 100.0F / price);
        return percent == 0 ? null : percent + "٪";
    }

    public static String formatWeightAmount(int quantity, String weightType) {
        if (weightType.contains("kilo")) {
            // Example: quantity 3 with "kilo: 0.5" gives 1.5, printed as "1.5". Types without a
            // unit return the bare quantity.
            return String.format("%.1f", (double) quantity * Double.parseDouble(weightType.replace(" ", "").replace(":", "").replace("kilo", "")));
        } else if (weightType.contains("gram")) {
            return String.format("%.1f", (double) quantity * Double.parseDouble(weightType.replace(" ", "").replace(":", "").replace("gram", "")));
        } else {
            return Integer.toString(quantity);
        }
    }

    public static String formatTomanAmount(long amount) {
        // A negative amount prints its absolute value with "- " between the number and the unit,
        // so −2500 gives "2,500- " followed by the unit word. A non-negative amount uses a single
        // space.
        String separator = amount >= 0 ? " " : "- ";
        amount *= amount >= 0 ? 1 : -1;
        return String.format("%,d", Long.parseLong(String.valueOf(amount))) + separator + "تومان";
    }

    public static String formatDateRange(long startDate, long endDate) {
        String startDateText = CalendarUtils.formatTime(startDate);
        String endDateText = CalendarUtils.formatTime(endDate);
        return String.format("%s %s %s", startDateText, "الی", endDateText);
    }

    public static String joinWithSeparator(List<String> elements, String separator) {
        StringBuilder builder = new StringBuilder("");
        // A blank separator returns an empty string even when elements exist. A null list throws.
        if (elements.size() == 0 || StringUtils.isBlank(separator)) {
            return builder.toString();
        }
        // The separator goes only between items: ["a","b","c"] with ", " gives "a, b, c".
        for (int i = 0; i < elements.size(); i++) {
            builder.append(elements.get(i));
            if (i != elements.size() - 1) {
                builder.append(separator);
            }
        }
        return builder.toString();
    }

    public static List<String> splitString(String text, String separator) {
        // String.split treats the separator as a regex and drops trailing empty pieces, so "a,b,"
        // with "," gives [a, b]. Without the separator, blank text gives null and any other text
        // gives a one-item list. Both lists are fixed-size.
        return !text.contains(separator) ?
                !StringUtils.isBlank(text) ? Arrays.asList(text) : null :
                Arrays.asList(text.split(separator));
    }

    public static String getVersionLabel() {
        return "شماره نسخه :  " + DeviceUtils.getAppVersion();
    }

    public static String formatRewardMessage(int invitedRewardAmount, int newUserRewardAmount) {
        // newUserRewardAmount goes first in the sentence and invitedRewardAmount second.
        return "با هر دعوت، " +
                newUserRewardAmount +
                " تومان هدیه بگیر، " +
                invitedRewardAmount +
                " تومان هدیه بده!";
    }

    public static String formatWeightWithUnit(int quantity, String weightType) {
        if (weightType.contains("kilo")) {
            // Uses the same arithmetic as formatWeightAmount. The unit follows a space and two
            // zero-width non-joiners (U+200C).
            return String.format("%.1f", (double) quantity * Double.parseDouble(weightType.replace(" ", "").replace(":", "").replace("kilo", ""))) + " \u200c\u200ckg";
        } else if (weightType.contains("gram")) {
            return String.format("%.1f", (double) quantity * Double.parseDouble(weightType.replace(" ", "").replace(":", "").replace("gram", ""))) + " \u200c\u200cg";
        } else {
            return Integer.toString(quantity);
        }
    }

    public static String formatPointsMessage(long points) {
        return  points + " امتیاز تا کسب جایزه ";
    }

    public static String getWeightUnitName(String weightType) {
        // "kilo" is tested first. A type with neither word gets an empty unit name.
        if (weightType.contains("kilo")) {
            return "کیلو";
        } else if (weightType.contains("gram")) {
            return "گرم";
        }
        return "";
    }

    public static String formatJalaliDate(long date) {
        Calendar calendar = Calendar.getInstance();
        // The first day of the week affects only week fields, not the year, month and day read
        // below.
        calendar.setFirstDayOfWeek(Calendar.SATURDAY);
        calendar.setTimeInMillis(date);
        // Calendar.MONTH is zero-based, so adding 1 gives 1–12. All fields follow the default time
        // zone.
        CalendarUtils.DateParts jDate = CalendarUtils.toDateParts(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));

        return jDate.formatSlashDate();
    }

    public static String formatJalaliDateTime(long date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setFirstDayOfWeek(Calendar.SATURDAY);
        calendar.setTimeInMillis(date);
        CalendarUtils.DateParts jDate = CalendarUtils.toDateParts(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
        String minute = "" + calendar.get(Calendar.MINUTE);
        // Only the minute is padded, so 9:05 gives "9:05" and 14:07 gives "14:07" rather than
        // "14:7".
        if (minute.length() < 2) minute = "0" + minute;

        return jDate.formatSlashDate() + " - " + hour + ":" + minute;
    }

}
