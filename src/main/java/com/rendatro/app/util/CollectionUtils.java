package com.rendatro.app.util;

import java.util.List;

public class CollectionUtils {

    /**
     * Joins the values with the separator; a null or empty list gives "".
     */
    public static String joinWithSeparator(List<String> values, String separator) {
        return StringUtils.isEmptyList(values) ? "" : android.text.TextUtils.join(separator, values);
    }
}
