/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): a received message.
 */
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {

    private final Map<String, String> data;

    /** Stand-in only: a message carrying the given data map. */
    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    /** The message's key-value data. */
    public Map<String, String> getData() {
        return data;
    }
}
