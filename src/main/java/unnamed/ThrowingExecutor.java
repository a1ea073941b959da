/*
 * Executor whose execute and toString both throw NullPointerException, so no task is ever run.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThrowingExecutor implements Executor {
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
