/*
 * Sets a notification channel's description, the text users see in the system settings, to the
 * fixed string NORMAL; the channel must be non-null.
 */
package unnamed;

import android.app.NotificationChannel;

public final class NotificationChannelHelper {
    public static void applyNormalDescription(NotificationChannel notificationChannel) {
        notificationChannel.setDescription("NORMAL");
    }
}
