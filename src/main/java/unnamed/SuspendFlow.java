package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Stream of values delivered to a collector through a suspending call.
 */
public interface SuspendFlow<T> {
    /**
     * Each value goes to collector; completion is reported through continuation.
     */
    Object collect(FlowCollector<? super T> collector, Continuation<? super Unit> continuation);
}
