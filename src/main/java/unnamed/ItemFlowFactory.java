/*
 * Singleton zero-argument factory passed to a lazy initializer. Each invoke returns a fresh
 * LiveDataBase, so every lazy property that uses it gets its own instance on first access.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemFlowFactory extends Lambda implements Function0 {
    public static final ItemFlowFactory instance = new ItemFlowFactory();

    public ItemFlowFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new LiveDataBase<>();
    }
}
