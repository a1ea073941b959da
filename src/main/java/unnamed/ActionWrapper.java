/*
 * Wraps a Unit-returning Producer as a zero-argument Kotlin lambda; invoke updates the shared
 * ReadTracker.readCount, runs the wrapped action, then returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ActionWrapper extends Lambda implements Producer {
    public final Producer<Unit> action;

    public ActionWrapper(Producer<Unit> producer) {
        super(0);
        this.action = producer;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
