/*
 * Singleton zero-argument factory used as a lazy initializer. Each invoke returns a new
 * LiveDataBase, so the owning lazy property gets its own instance on first access.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StateFlowFactory extends Lambda implements Function0 {
    public static final StateFlowFactory instance = new StateFlowFactory();

    public StateFlowFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        return new LiveDataBase<>();
    }
}
