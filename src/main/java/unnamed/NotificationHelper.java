/*
 * Static wrappers around single platform calls for notification channels, autofill, foreground
 * services and receiver registration; none of them checks the platform version before making its
 * call.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

public final class NotificationHelper {

    public static NotificationChannel getFallbackChannel(final NotificationManager manager)
    {
        // Returns null if no channel with this id exists.
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void setImportantForAutofill(final int mode, final View view) {
        view.setImportantForAutofill(mode);
    }

    public static void startForegroundService(final Context context, final Intent intent) {
        // The service that is started must then call startForeground within the platform's time
        // limit.
        context.startForegroundService(intent);
    }

    public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter) {
        context.registerReceiver(receiver, filter, 2);
    }
}
