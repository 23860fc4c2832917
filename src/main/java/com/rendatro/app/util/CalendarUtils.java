/*
 * Converts a date given with Gregorian month lengths and leap rule into a date in a second
 * calendar whose months run 31 days six times, 30 days five times, then 29 or 30, with leap years
 * taken from a fixed list. toDateParts first has dayOfYearIndex turn the date into a day count,
 * starting from dayOffset and adding whole years, earlier months and the day. dayNumberToDate then
 * walks that count forward from the year after baseDate, taking off whole years and then whole
 * months. The weekday comes from the same count.
 */
package com.rendatro.app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CalendarUtils {

    private static final DateParts referenceDate = new DateParts(1961, 3, 20, 3);
    private static final int[] monthLengths = { 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31 };
    private static final DateParts baseDate = new DateParts(1339, 12, 29, 3);
    private static final int[] monthLengthsSpecial = { 31, 31, 31, 31, 31, 31, 30, 30, 30, 30, 30, 29 };
    private static final Integer dayOffset = 286;
    private static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

    private static int daysInYear(int year) {
        if (isLeapYear(year))
            return 365 + 1;
        return 365;
    }

    /**
     * month must be 1 to 12, or the array index throws; only February changes, becoming 29 in a
     * leap year.
     */
    public static int daysInMonth(int year, int month) {
        if (month == 2 && isLeapYear(year))
            return 28 + 1;
        return monthLengths[month - 1];
    }

    public static DateParts toDateParts(int year, int month, int day) {
        // Example: 1962-01-01 gives a count of 286 + 1 = 287, which dayNumberToDate turns into
        // year 1340, month 10, day 11, weekday 3.
        return dayNumberToDate(dayOfYearIndex(year, month, day));
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe. A whole hour drops its
     * minutes, so 14:00 becomes 14 while 14:05 stays; formatting uses the JVM's default time zone.
     */
    public static synchronized String formatTime(long timeInMillis) {
        Date time = new Date(timeInMillis);
        String result = timeFormat.format(time);
        if (result.contains(":00")) {
            result = result.replace(":00", "");
        }
        return result;
    }

    private static int daysInSpecialYear(int year) {
        if (isSpecialLeapYear(year))
            return 365 + 1;
        return 365;
    }

    public static int daysInSpecialMonth(int year, int month) {
        if (month == 12 && isSpecialLeapYear(year))
            return 30;
        return monthLengthsSpecial[month - 1];
    }

    private static int dayOfYearIndex(int year, int month, int day) {
        int result = dayOffset;
        int refYear = referenceDate.getYear();
        // Only years strictly between the reference year and the target are added whole, so a
        // target year of 1962 or earlier adds none.
        for (int i = refYear + 1; i < year; i++) {
            result += daysInYear(i);
        }
        for (int i = 1; i < month; i++) {
            result += daysInMonth(year, i);
        }
        result += day;
        return result;
    }

    private static boolean isLeapYear(int year) {
        return (year % 400 == 0) || (year % 4 == 0 && year % 100 != 0);
    }

    private static boolean isSpecialLeapYear(int year) {
        for (int leapYear : new int[] { 1337, 1342, 1346, 1350, 1354, 1358, 1362, 1366, 1370, 1375, 1379, 1383, 1387, 1391, 1395, 1399, 1403, 1407, 1412, 1416, 1420, 1424, 1428, 1432, 1436 }) {
            if (year == leapYear)
                return true;
        }
        return false;
    }

    private static DateParts dayNumberToDate(int dayNumber) {
        int startYear = baseDate.getYear();
        int startMonth = 1;
        int startYearWeekday = baseDate.getWeekday();
        int year = startYear + 1;
        int monthNumber = startMonth;
        // Computed from the full count before the loops reduce it, and it cycles 1 to 7: a count
        // of 287 gives (3 + 286) % 7 + 1 = 3.
        int weekdayNumber = (startYearWeekday + dayNumber - 1) % 7 + 1;
        // Years must come off before months, because the month loop assumes dayNumber already fits
        // inside the current year.
        while (dayNumber > daysInSpecialYear(year)) {
            dayNumber -= daysInSpecialYear(year);
            year++;
        }
        while (dayNumber > daysInSpecialMonth(year, monthNumber)) {
            dayNumber -= daysInSpecialMonth(year, monthNumber);
            monthNumber++;
        }
        return new DateParts(year, monthNumber, dayNumber, weekdayNumber);
    }

    public static class DateParts {

        private int weekday;
        private int year;
        private int month;
        private int day;

        public DateParts(int year, int month, int day, int weekday) {
            set(year, month, day, weekday);
        }

        public int getYear() {
            return year;
        }

        public void setDay(int day) {
            this.day = day;
        }

        public void set(int year, int month, int day, int weekday) {
            setYear(year);
            setMonth(month);
            setDay(day);
            setWeekday(weekday);
        }

        public int getWeekday() {
            return weekday;
        }

        public void setYear(int year) {
            this.year = year;
        }

        public String formatSlashDate() {
            return year + "/" + month + "/" + day;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        public void setWeekday(int weekday) {
            this.weekday = weekday;
        }

        @Override
        public String toString() {
            return year + " " + month + " " + day + " " + weekday;
        }
    }
}
