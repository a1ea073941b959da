/*
 * Listens for measurement events and forwards only those whose name is in the registry's
 * subscribed entries. It builds a new Bundle holding just the event name, mapped through
 * CommonUtils.mapName. It hands that Bundle, with code 2, to the registry's lifecycle listener.
 */
package unnamed;

import android.os.Bundle;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableSet;

public final class FirebaseEventForwarder implements MeasurementEventListenerRegistry.OnEventListener {
    public final SubscriptionRegistry registry;

    public FirebaseEventForwarder(SubscriptionRegistry subscriptionRegistry) {
        this.registry = subscriptionRegistry;
    }

    @Override // unnamed.MeasurementEventListenerRegistry.OnEventListener
    public final void onEvent(long j, Bundle params, String origin, String eventName) {
        SubscriptionRegistry subscriptionRegistry = this.registry;
        // Unsubscribed events are dropped silently. The timestamp, params and origin are never
        // forwarded, only the name.
        if (subscriptionRegistry.entries.contains(eventName)) {
            Bundle bundle = new Bundle();
            ImmutableSet immutableSet = EventNameHolder.value;
            String mappedName = CommonUtils.mapName(eventName, KeyboardUtils.PARAMETER_NAMES, KeyboardUtils.ANALYTICS_EVENTS);
            // When no mapping exists, the raw event name is sent unchanged.
            if (mappedName == null) {
                mappedName = eventName;
            }
            bundle.putString("events", mappedName);
            ((AnalyticsEventListener2) subscriptionRegistry.lifecycle).onEventReceived(2, bundle);
        }
    }
}
