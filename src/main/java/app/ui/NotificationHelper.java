/*
 * Creates a notification builder and a channel with the same channel id, so builders post to that
 * channel once it is registered; importance 4 is high.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.content.Context;

public abstract class NotificationHelper {
    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, "com.ixritro");
    }

    public static NotificationChannel createChannel() {
        return new NotificationChannel("com.ixritro", "Demo Studio", 4);
    }
}
