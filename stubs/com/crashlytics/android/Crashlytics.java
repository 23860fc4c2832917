/*
 * Stand-in for Crashlytics (com.crashlytics.android): the static logging calls. Nothing is sent:
 * each log line and exception is printed to stdout and kept in memory.
 */
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    private static final List<String> loggedMessages = Collections.synchronizedList(new ArrayList<>());
    private static final List<Throwable> loggedExceptions = Collections.synchronizedList(new ArrayList<>());

    private Crashlytics() {
    }

    public static void log(String message) {
        loggedMessages.add(message);
        System.out.println("Crashlytics: " + message);
    }

    /** Logs a message with an android.util.Log priority and a tag. */
    public static void log(int priority, String tag, String message) {
        String line = priority + " " + tag + ": " + message;
        loggedMessages.add(line);
        System.out.println("Crashlytics: " + line);
    }

    /** Reports a caught exception as a non-fatal. */
    public static void logException(Throwable throwable) {
        loggedExceptions.add(throwable);
        System.out.println("Crashlytics: non-fatal " + throwable);
    }

    /** Stand-in only: the logged lines, oldest first; log(int, String, String) keeps "priority tag: message". */
    public static List<String> getLoggedMessages() {
        return loggedMessages;
    }

    /** Stand-in only: the exceptions handed to logException, oldest first. */
    public static List<Throwable> getLoggedExceptions() {
        return loggedExceptions;
    }
}
