/*
 * Stand-in for the WebEngage Android SDK (com.webengage.sdk.android): the user profile. What the
 * app sets is kept in memory.
 */
package com.webengage.sdk.android;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class User {

    private volatile String userId;
    private volatile String phoneNumber;
    private volatile String firstName;
    private volatile String lastName;
    private final Map<String, String> attributes = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<Channel, Boolean> optIns = new ConcurrentHashMap<>();

    User() {
    }

    public void login(String userId) {
        this.userId = userId;
    }

    /** Ends the logged-in user; the stand-in forgets only the user id. */
    public void logout() {
        this.userId = null;
    }

    public void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setOptIn(Channel channel, boolean optIn) {
        optIns.put(channel, optIn);
    }

    // Stand-in only: read-back of what the app set.

    /** The id of the logged-in user, or null when none is. */
    public String getUserId() {
        return userId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /** The custom attributes, in the order first set. */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    /** The opt-in set for the channel, or null when none was set. */
    public Boolean getOptIn(Channel channel) {
        return optIns.get(channel);
    }
}
