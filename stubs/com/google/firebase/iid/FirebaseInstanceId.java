/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid): the instance and its messaging
 * token. No network: the token is a fixed placeholder.
 */
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    /** The token that identifies this app instance to Firebase Cloud Messaging. */
    public String getToken() {
        return "stand-in-fcm-token";
    }
}
