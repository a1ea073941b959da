/*
 * Wraps one fixed CoroutineContext as an ee1. a0() returns that context unchanged, and toString
 * prints it.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements ee1 {
    public final CoroutineContext coroutineContext;

    public ContextScope(CoroutineContext coroutineContext) {
        this.coroutineContext = coroutineContext;
    }

    @Override
    public final CoroutineContext a0() {
        return coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + coroutineContext + ')';
    }
}
