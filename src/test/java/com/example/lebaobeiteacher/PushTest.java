/*
 * Sends the app two JPush notification-received broadcasts with ids 7 and 8 and checks the
 * notification under id 7. It must still show its own title and text after the later push, and
 * firing its content intent must start MainActivity.
 */
package com.example.lebaobeiteacher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.example.lebaobeiteacher.im.app.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aPushShowsANotificationThatStillOpensTheAppAfterALaterPush() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Both the category and the target package are set to the app's package, so the broadcast
        // reaches the app's own receivers.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName())
                .setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "园所通知")
                .putExtra(JPushInterface.EXTRA_ALERT, "明天放假一天");
        app.sendBroadcast(push);
        // The second push copies the first and overrides only the id and alert, so it keeps the
        // same title.
        app.sendBroadcast(new Intent(push).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 8)
                .putExtra(JPushInterface.EXTRA_ALERT, "后天正常上课"));
        // Broadcasts are delivered on the main looper, so nothing is posted or shown until the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("园所通知", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("明天放假一天", shown.extras.getString(Notification.EXTRA_TEXT));
        // Sending the content intent only queues the start of the activity, so the looper is idled
        // again before the started activity is read.
        shown.contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
