/*
 * Wraps a no-argument action. Each invoke changes ReadTracker.readCount twice, runs the wrapped
 * action and returns Unit.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CountedAction extends Lambda implements Function0 {
    public final Function0<Unit> action;

    public CountedAction(Function0<Unit> action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        // Each step replaces the count with the bitwise complement of its quotient by 13: from 26,
        // 26/13 = 2 and ~2 = -3, then -3/13 = 0 and ~0 = -1.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        action.invoke();
        return Unit.INSTANCE;
    }
}
