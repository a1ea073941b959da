/*
 * Shared stateless producer for the lazy ride adapter. Each invoke builds a new RideAdapter, and
 * rideAdapterLazy keeps the first one.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class RideAdapterFactory extends Lambda implements Producer {

    public static final RideAdapterFactory INSTANCE = new RideAdapterFactory();

    public RideAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new RideAdapter();
    }
}
