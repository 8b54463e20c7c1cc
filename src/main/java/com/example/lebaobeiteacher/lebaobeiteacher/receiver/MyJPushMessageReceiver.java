/*
 * Receives JPush callbacks, and most of them only log at error level and then hand off to the
 * JPush base class. Notification arrival is the one callback with its own behavior. It builds a
 * notification from the pushed title and content, posts it under the push's notification id with a
 * tap action that opens MainActivity, and only then lets the base class continue. getNotification
 * returns the base class's notification unchanged.
 */
package com.example.lebaobeiteacher.lebaobeiteacher.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.example.lebaobeiteacher.R;
import com.example.lebaobeiteacher.im.app.main.MainActivity;

public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onTagOperatorResult(Context context, JPushMessage tagResult) {
        Log.e("MyJPushMessageReceiver", "onTagOperatorResult");
        // Calling super after logging keeps the base class's default handling, and the same
        // log-then-super pattern repeats in the callbacks below.
        super.onTagOperatorResult(context, tagResult);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage checkTagResult) {
        Log.e("MyJPushMessageReceiver", "onCheckTagOperatorResult");
        super.onCheckTagOperatorResult(context, checkTagResult);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        // String.valueOf turns a null alias into the text "null", so the log call never receives a
        // null message here.
        Log.e("MyJPushMessageReceiver", String.valueOf(jPushMessage.getAlias()));
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        Log.e("MyJPushMessageReceiver", "onAliasOperatorResult");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        // The raw custom message payload is logged as is, and nothing here parses it or shows it
        // to the user.
        Log.e("MyJPushMessageReceiver", customMessage.message);
        super.onMessage(context, customMessage);
    }

    @Override
    public Notification getNotification(Context context, NotificationMessage notificationMessage) {
        Log.e("MyJPushMessageReceiver", "getNotification");
        // Nothing is customized: the notification built by the base class is returned unchanged.
        return super.getNotification(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e("MyJPushMessageReceiver", "onNotifyMessageOpened");
        super.onNotifyMessageOpened(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        // Logs the pushed content and title, the same two fields the notification below displays.
        Log.e("MyJPushMessageReceiver", notificationMessage.notificationContent);
        Log.e("MyJPushMessageReceiver", notificationMessage.notificationTitle);
        // The default notification ringtone URI is fetched once and passed to setSound on the
        // builder below.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // The notification id is the request code, so each notification keeps its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationMessage.notificationId, new Intent(context, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        // Because FLAG_CANCEL_CURRENT is used above, a repeated notification id cancels the
        // earlier PendingIntent and creates a new one instead of reusing it.
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel id "default" names the channel this notification is posted to. Auto-cancel
        // removes the notification once it is tapped, and the content intent then opens
        // MainActivity.
        Notification myNotif = new NotificationCompat.Builder(context,"default")
                .setContentTitle(notificationMessage.notificationTitle)
                .setContentText(notificationMessage.notificationContent)
                .setShowWhen(true)
                .setSmallIcon(R.mipmap.teacher)  // required
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.teacher))
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSound(soundUri)
                .build();

        // Posting under the push's own notification id means a later notify with the same id
        // replaces this notification instead of adding a second one.
        mNotificationManager.notify(notificationMessage.notificationId, myNotif);
        // Base-class handling runs only after the custom notification has been posted.
        super.onNotifyMessageArrived(context, notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Log.e("MyJPushMessageReceiver", "onNotifyMessageDismiss");
        super.onNotifyMessageDismiss(context, notificationMessage);
    }


}
