/*
 * Receives analytics events as bundles, logs each one at verbose level, and hands the event name
 * and its params bundle to one of two receivers chosen by a string entry in those params.
 */
package unnamed;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

// Forwards analytics events to one of two receivers.
public final class AnalyticsEventListener2 implements AnalyticsBridge.Listener
{
    public EventReceiver primaryListener;
    public EventReceiver fallbackListener;

    @Override
    public void onEventReceived(int origin, Bundle extras)
    {
        String marker =
                String.format(
                        Locale.US,
                        "Analytics listener received message. ID: %d, Extras: %s",
                        origin,
                        extras);
        if (Log.isLoggable("FirebaseCrashlytics", 2))
        {
            Log.v("FirebaseCrashlytics", marker, null);
        }
        // Events with no name string are logged but not delivered; extras must be non-null or this
        // line throws.
        String name = extras.getString("name");
        if (name != null)
        {
            Bundle bundle = extras.getBundle("params");
            if (bundle == null)
            {
                // Substitutes an empty bundle so receivers never get null params.
                bundle = new Bundle();
            }
            EventReceiver handler;
            // getString gives null for a missing entry and null never matches, so such params go
            // to fallbackListener; an unset receiver drops the event.
            if ("".equals(bundle.getString("")))
            {
                handler = primaryListener;
            }
            else
            {
                handler = fallbackListener;
            }
            if (handler != null)
            {
                handler.onEvent(name, bundle);
            }
        }
    }
}
