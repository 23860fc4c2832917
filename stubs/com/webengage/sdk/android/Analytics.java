/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android): event tracking. Each tracked
 * event is kept in memory.
 */
package com.webengage.sdk.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Analytics {

    private final List<TrackedEvent> trackedEvents = Collections.synchronizedList(new ArrayList<>());

    Analytics() {
    }

    public void track(String eventName, Map<String, Object> attributes) {
        trackedEvents.add(new TrackedEvent(eventName, attributes));
    }

    /** Stand-in only: the events tracked so far, oldest first. */
    public List<TrackedEvent> getTrackedEvents() {
        return trackedEvents;
    }

    /** Stand-in only: one track call, with the attribute map as the app handed it. */
    public static class TrackedEvent {

        public final String name;
        public final Map<String, Object> attributes;

        TrackedEvent(String name, Map<String, Object> attributes) {
            this.name = name;
            this.attributes = attributes;
        }
    }
}
