/*
 * Writes debug output to Logcat and reports failures to Crashlytics. The Logcat methods tag each
 * line with the caller's simple class name and method name, which they read from the current
 * thread's stack trace. They write only when dev mode was on at class load. The Crashlytics
 * methods run whatever that flag is, and each logs its context lines before it reports an
 * exception, so those lines go out with that report.
 */
package com.rendatro.app.util;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.Arrays;

public class Logger {

    private static final String TAG = Logger.class.getSimpleName();
    /**
     * Read once when the class initializes, so switching dev mode later has no effect on Logger
     * until the process restarts.
     */
    private static final boolean DEBUG = DeviceUtils.isDevModeEnabled();

    public static void logInfo(Object logger) {
        logInfoMessage(getCallerClassName() + " || " + getCallerMethodName(), logger);
    }

    /**
     * Values are written at error level, not info. Example: logValues("id", 7) writes "[id, 7]",
     * and a call with no arguments writes the caller's method name as the message.
     */
    public static void logValues(Object... values) {
        if (values != null && values.length > 0) {
            logErrorMessage(getCallerClassName() + " || " + getCallerMethodName(), Arrays.toString(values));
        } else {
            logErrorMessage(getCallerClassName() + " || " + getCallerMethodName(), getCallerMethodName());
        }
    }

    private static void logErrorMessage(String tag, Object logger) {
        if(!DEBUG) return;
        // A null message is written as a fixed marker rather than failing on toString.
        Log.e(tag, (logger != null ? logger.toString() : "LOGGER IS NULL"));
    }

    private static void logInfoMessage(String tag, Object logger) {
        if(!DEBUG) return;
        Log.i(tag, (logger != null ? logger.toString() : "LOGGER IS NULL"));
    }

    public static void logException(Exception exception) {
        // Prints to standard error only in dev mode and sends nothing to Crashlytics.
        if (!DEBUG) return;
        exception.printStackTrace();
    }

    private static String getCallerMethodName() {
        try {
            // Index 4 skips the stack-trace frames, this helper and the public Logger method, and
            // lands on that method's caller. It is right only when reached directly from logInfo
            // or logValues, and an extra wrapper in between shifts it. A stack that is too short
            // falls into the catch and yields the Logger tag.
            return Thread.currentThread().getStackTrace()[4].getMethodName() + "()";
        } catch (Exception e) {
            return TAG;
        }
    }

    private static String getCallerClassName() {
        try {
            String callerClass = Thread.currentThread().getStackTrace()[4].getClassName();
            // "[.]" matches a literal dot, since a plain "." regex matches any character.
            // "com.rendatro.app.ui.MainActivity" gives "MainActivity".
            String[] splitedString = callerClass.split("[.]");
            return splitedString[splitedString.length - 1];
        } catch (Exception e) {
            return TAG;
        }
    }

    public static void logFailedResponse(Exception exception, int responseCode, String responseBody) {
        Crashlytics.log("failed.message.exception");
        // Priority 4 is Log.INFO. The leading space turns the int into a string.
        Crashlytics.log(4, "response_code", " " + responseCode);
        Crashlytics.log(4, "response_body", responseBody);
        Crashlytics.logException(exception);
    }

    public static void logExceptionMessage(Exception exception, String messge) {
        Crashlytics.log(messge);
        Crashlytics.logException(exception);
    }

    public static void logHttpResponse(Exception exception, String responseBody) {
        Crashlytics.log(4, "http_response_body", responseBody);
        Crashlytics.logException(exception);
    }

    public static void logServerError(String url, String requestMethod, String requestBody, int responseCode, String responseBody) {
        // Priority 5 is Log.WARN, one level above the other Crashlytics methods.
        Crashlytics.log(5, "url", url);
        Crashlytics.log(5, "request_type", requestMethod);
        Crashlytics.log(5, "request_body", requestBody);
        Crashlytics.log(5, "response_code", " " + responseCode);
        Crashlytics.log(5, "response_body", responseBody);
        // There is no caught exception here, so a new one is built, and reporting it sends the
        // five lines above as a non-fatal report.
        Crashlytics.logException(new Exception("internal.server.error"));
    }
}
