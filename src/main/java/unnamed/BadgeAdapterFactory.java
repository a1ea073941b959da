/*
 * Shared stateless producer for the fragment's lazy badge adapter. Each invoke builds a new
 * MedalListAdapter; the Lazy that wraps it keeps the first one, so only one adapter is used.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class BadgeAdapterFactory extends Lambda implements Producer {

    public static final BadgeAdapterFactory INSTANCE = new BadgeAdapterFactory();

    public BadgeAdapterFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new MedalListAdapter();
    }
}
