/*
 * Static helpers that map list and boolean values to and from TEXT column values.
 * MarketItemDao_Impl uses splitToList to turn stored image_urls text back into a list, and a NULL
 * column gives an empty list.
 */
package com.rendatro.app.data.source.local.db.basket;

import com.rendatro.app.util.StringUtils;
import com.rendatro.app.util.TextFormatter;

import java.util.ArrayList;
import java.util.List;

public class Converters {

    public static String joinList(List<String> tags) {
        if (StringUtils.isEmptyList(tags)) {
            return "";
        } else {
            return TextFormatter.joinWithSeparator(tags, ",");
        }
    }

    public static String booleanToString(boolean value) {
        return String.valueOf(value);
    }

    /**
     * Only the exact lowercase text "true" gives true; null, "TRUE" or "1" all give false. This
     * matches what booleanToString writes.
     */
    public static boolean stringToBoolean(String value) {
        if (value == null) return false;
        return value.equals("true");
    }

    public static List<String> splitToList(String s) {
        if (s == null) return new ArrayList<>();
        return TextFormatter.splitString(s, ",");
    }
}
