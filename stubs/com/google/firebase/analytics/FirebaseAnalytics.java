/*
 * Stand-in for Firebase Analytics (com.google.firebase.analytics): logging events. Nothing is sent:
 * each logged event is kept in memory.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics instance = new FirebaseAnalytics();

    private final List<LoggedEvent> loggedEvents = Collections.synchronizedList(new ArrayList<>());

    private FirebaseAnalytics() {
    }

    /** The one instance, the same for every context. */
    public static FirebaseAnalytics getInstance(Context context) {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        loggedEvents.add(new LoggedEvent(name, params));
    }

    /** Stand-in only: the events logged so far, oldest first. */
    public List<LoggedEvent> getLoggedEvents() {
        return loggedEvents;
    }

    /** Stand-in only: one logEvent call, with the params bundle as the app handed it. */
    public static final class LoggedEvent {

        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }
}
