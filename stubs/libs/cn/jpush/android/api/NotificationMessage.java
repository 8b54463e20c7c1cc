// Stands in for the JPush SDK (cn.jpush.android, not served by the registry).
package cn.jpush.android.api;

public class NotificationMessage {

    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
}
