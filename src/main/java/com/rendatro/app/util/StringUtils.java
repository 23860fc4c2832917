/*
 * Text helpers: resource strings read through the application instance and trimmed widget text.
 * Blank and equality checks treat null, whitespace and the literal text null alike. Also digit
 * parsing and simple format checks for phone, email and card numbers.
 */
package com.rendatro.app.util;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatro.app.RendatroApp;
import com.rendatro.app.ui.widget.BoxEditText;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    public static String getString(int resourceId) {
        return RendatroApp.instance.getString(resourceId);
    }

    public static String getString(int resourceId, Object... formatArgs) {
        return RendatroApp.instance.getString(resourceId, formatArgs);
    }

    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static String getTrimmedText(TextView textView) {
        return textView.getText().toString().trim();
    }

    public static String getTrimmedText(BoxEditText boxEditText) {
        return (boxEditText == null) ? "" : getTrimmedText(boxEditText.getEditText());
    }

    public static boolean areEqualOrEmpty(Integer number1, Integer number2) {
        // Only null makes an Integer empty here, since its text is never blank, so (null, 5) is
        // true and (3, 5) is false.
        if (!isEmptyValue(number1) && !isEmptyValue(number2))
            return number1.equals(number2);
        return true;
    }

    public static boolean isEmptyValue(Object object) {
        return object == null || isBlank(object.toString());
    }

    public static boolean isBlank(String input) {
        // The match is case-insensitive, so "NULL" and "Null" count as blank, as do null, "" and "
        // ".
        return input == null || TextUtils.isEmpty(input) || isWhitespace(input) ||
                input.equalsIgnoreCase("null");
    }

    public static boolean isSameText(String text1, String text2) {
        // Any two blank values match, e.g. null and "null"; otherwise the comparison is exact and
        // case-sensitive.
        if (isBlank(text1) && isBlank(text2))
            return true;
        return !isBlank(text1) && text1.equals(text2);
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyList(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static Integer getIntValue(TextView text) {
        String sadadNumberString = getTrimmedText(text);
        return parseDigits(sadadNumberString);
    }

    /**
     * Keeps only digits, so "12-34 5" gives 12345. Text with no digits, or a value past int range,
     * fails to parse and gives null.
     */
    public static Integer parseDigits(String sadadNumber) {
        Integer sadadResult = null;
        if (!isBlank(sadadNumber)) {
            try {
                sadadResult = Integer.valueOf(sadadNumber.replaceAll("[^0-9]", ""));
            } catch (NumberFormatException e) {
                sadadResult = null;
            }
        }
        return sadadResult;
    }

    public static String intToString(int whichId) {
        return Integer.toString(whichId);
    }

    public static String toSafeString(Object object) {
        return isEmptyValue(object) ? "" : object.toString();
    }

    public static boolean isValidPhoneNumber(String phone) {
        // Requires exactly 11 characters starting with "09"; the remaining characters are not
        // checked.
        return !isBlank(phone) && phone.length() == 11 && phone.substring(1, 2).equals("9") &&
                phone.substring(0, 1).equals("0");
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isValidCardNumber(String cardNumber) {
        // matches needs the whole string, so only exactly 16 digits pass; spaces or dashes fail.
        Pattern pattern = Pattern.compile("[0-9]{16}", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(cardNumber);
        return matcher.matches();
    }

    private static boolean isWhitespace(String value) {
        // Needs at least one character; isBlank has already handled the empty string through
        // TextUtils.isEmpty.
        return value != null && value.matches("\\s+");
    }
}
