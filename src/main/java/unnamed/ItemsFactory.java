/*
 * A zero-argument Kotlin function object. Each call to invoke returns a new, empty LiveDataBase.
 * The single INSTANCE lets lazy holders share one factory.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class ItemsFactory extends Lambda implements Producer {
    public final static ItemsFactory INSTANCE;

    public ItemsFactory() {
        // Arity 0 matches the no-argument invoke.
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LiveDataBase lh = new LiveDataBase<>();
        return (Object) lh;
    }

    static {
        ItemsFactory liveDataFactory = new ItemsFactory();
        INSTANCE = liveDataFactory;
    }
}
