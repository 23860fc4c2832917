/*
 * Receives Firebase Cloud Messaging messages and turns them into a system notification that opens
 * SplashActivity. A message whose data has source "webengage" is handed to the WebEngage SDK and
 * goes no further. Otherwise the data's type picks the tap action: the review and delivery types
 * attach a NotifMetaData with a task and the order code, and any other type just opens the splash
 * screen. showNotification then builds the notification from the title and body keys, creating the
 * channel on Android O and later before posting.
 */
package com.rendatro.app.provider.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.rendatro.app.R;
import com.rendatro.app.data.model.NotifMetaData;
import com.rendatro.app.ui.modules.splash.SplashActivity;
import com.webengage.sdk.android.WebEngage;

import java.util.Map;

/**
 * Handles notifications received from Firebase.
 */
public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {

    @Override
    public void onDeletedMessages() {

    }

    @Override
    public void onMessageReceived(com.google.firebase.messaging.RemoteMessage message) {
        // WebEngage messages are checked first, so this service never displays their data itself.
        if (handleWebEngageMessage(message)) {
            return;
        }

        if(message.getData() == null){
            return;
        }
        final String mMessageTitle = message.getData().get("notification_title");
        final String mMessageBody = message.getData().get("notification_body");

        final String mMessageType = message.getData().get("type");

        PendingIntent pendingIntent;

        // reviewOrderFromBranch gives task "review" and questDeliveryToDriver gives
        // "order_detail", both with the orderCode value. A missing key leaves the title, body or
        // order code null.
        if ("reviewOrderFromBranch".equals(mMessageType)) {

            final String mOrderCode = message.getData().get("orderCode");
            NotifMetaData notifMetaData = new NotifMetaData();
            notifMetaData.setTask("review");
            notifMetaData.setOrderCode(mOrderCode);
            pendingIntent = createDeepLinkIntent(notifMetaData);

        }else if("questDeliveryToDriver".equals(mMessageType)){
            final String mOrderCode = message.getData().get("orderCode");
            NotifMetaData notifMetaData = new NotifMetaData();
            notifMetaData.setTask("order_detail");
            notifMetaData.setOrderCode(mOrderCode);
            pendingIntent = createDeepLinkIntent(notifMetaData);
        }else{
            pendingIntent = createDefaultPendingIntent();
        }
        showNotification(mMessageTitle, mMessageBody, pendingIntent);
    }

    private void showNotification(String mMessageTitle, String mMessageBody, PendingIntent pendingIntent) {

        // The builder and the channel created below share this id, so on Android O and later the
        // notification is posted to that channel.
        final String channelId = getString(R.string.fcm_notification_channel_id);

        // Set the default notification sound
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.app_icon2)
                .setContentTitle(mMessageTitle)
                .setContentText(mMessageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        // A null manager skips posting entirely. The fixed notification id used below means each
        // new message replaces the one still on screen.
        final NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager == null) {
            return;
        }

        /*
            Build the notification channel
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists is allowed by the platform, so this can
            // run for every message.
            NotificationChannel mNotificationChannel = new NotificationChannel(channelId,
                    "acme customer notification channel",
                    NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(mNotificationChannel);
        }
        /*
            display the notification
         */
        mNotificationManager.notify(12234, builder.build());
    }

    private PendingIntent createDefaultPendingIntent() {
        Intent intent = new Intent(this, SplashActivity.class);
        // Request code 10 with FLAG_ONE_SHOT means the intent can be sent only once.
        return PendingIntent.getActivity(this, 10, intent, PendingIntent.FLAG_ONE_SHOT);
    }

    /**
     * NotifMetaData travels as an intent extra under "notif_meta_data" for SplashActivity to read.
     */
    private PendingIntent createDeepLinkIntent(NotifMetaData notifMetaData) {
        final Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("notif_meta_data", notifMetaData);
        // Extras do not make PendingIntents distinct, so request code 20 keeps this separate from
        // the default intent's code 10, and the extras of the latest message replace the earlier.
        return PendingIntent.getActivity(this, 20, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
    }


    /**
     * Returns true only when the data has a "source" key equal to "webengage". A null map or any
     * other source returns false, so the message is handled as the app's own.
     */
    private boolean handleWebEngageMessage(com.google.firebase.messaging.RemoteMessage remoteMessage) {

        Map<String, String> messageData = remoteMessage.getData();
        if (messageData == null) return false;
        if (!messageData.containsKey("source")) return false;

        if ("webengage".equals(messageData.get("source"))) {
            WebEngage.get().receive(messageData);
            return true;
        }

        return false;
    }

}
