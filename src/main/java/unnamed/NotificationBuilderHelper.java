/*
 * Clears a notification builder's shortcut id by setting it to null, and returns the builder for
 * chaining.
 */
package unnamed;

import android.app.Notification;

public final class NotificationBuilderHelper {
    public static Notification.Builder clearShortcutId(Notification.Builder builder) {
        return builder.setShortcutId(null);
    }
}
