/*
 * Registers a listener on a measurement event registry at construction and holds the lifecycle
 * owner plus a set of entries.
 */
package unnamed;

import java.util.HashSet;
import androidx.compose.ui.node.Owner;
import androidx.lifecycle.LifecycleOwner;

public final class SubscriptionRegistry {
    public final AppLifecycle.Owner lifecycle;
    /**
     * Starts empty; the constructor itself adds nothing to it.
     */
    public final HashSet entries;

    public SubscriptionRegistry(MeasurementEventListenerRegistry measurementEventListenerRegistry, LifecycleOwner lifecycleOwner) {
        this.lifecycle = lifecycleOwner;
        measurementEventListenerRegistry.addListener(new SubscriptionListener(this));
        this.entries = new HashSet<>();
    }
}
