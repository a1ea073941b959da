/*
 * Static helpers: a no-op, and a forwarder that sets whether a BigPictureStyle notification shows
 * its picture while collapsed.
 */
package unnamed;

import android.app.Notification;

public final class NotificationStyleUtil {
    public static void noop() {}

    public static void setShowBigPictureWhenCollapsed(Notification.BigPictureStyle bigPictureStyle, boolean show) {
        // Notification.BigPictureStyle.showBigPictureWhenCollapsed exists from API level 31.
        bigPictureStyle.showBigPictureWhenCollapsed(show);
    }

}
