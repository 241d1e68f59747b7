// Stand-in for the JPush Android SDK (cn.jpush.android.api.NotificationMessage): one notification as
// handed to JPushMessageReceiver; only the fields the app reads (the SDK is not served by the Maven registry).
package cn.jpush.android.api;

public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON object text of the extras sent with the notification. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
