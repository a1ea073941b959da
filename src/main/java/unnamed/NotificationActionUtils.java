/*
 * Static helper that passes the required flag straight to the builder's setAuthenticationRequired.
 */
package unnamed;

import android.app.Notification;

public final class NotificationActionUtils {
    public static void setAuthenticationRequired(Notification.Action.Builder builder, boolean required) {
        builder.setAuthenticationRequired(required);
    }
}
