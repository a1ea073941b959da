/*
 * Forwards measurement events to an analytics listener as a Bundle. Events with no origin or with
 * a reserved name are skipped. Each forwarded event reaches the holder's listener through
 * onMessageTriggered with the int 3.
 */
package unnamed;

import android.os.Bundle;

public final class AnalyticsEventListener
        implements MeasurementEventListenerRegistry.OnEventListener {
    public final AnalyticsListenerHolder analytics;

    public AnalyticsEventListener(AnalyticsListenerHolder analytics) {
        this.analytics = analytics;
    }

    @Override
    public final void onEvent(long timestampInMillis, Bundle params, String origin, String name) {
        if (origin == null) {
            // Events without an origin are ignored.
            return;
        }
        // A name found in ReservedEvents.names ends the call here, so no event with that name is
        // forwarded.
        if (ReservedEvents.names.contains(name)) {
            return;
        }
        Bundle debugNotificationBundle = new Bundle();
        debugNotificationBundle.putString("name", name);
        debugNotificationBundle.putLong("timestampInMillis", timestampInMillis);
        debugNotificationBundle.putBundle("params", params);
        ((AnalyticsListener) analytics.listener).onMessageTriggered(3, debugNotificationBundle);
    }
}
