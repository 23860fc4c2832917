/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase.messaging): the service an app extends
 * to receive messages. Nothing arrives by itself; a test hands messages to onMessageReceived.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Called for each message received. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** Called when messages were deleted on the server before they could be delivered. */
    public void onDeletedMessages() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
