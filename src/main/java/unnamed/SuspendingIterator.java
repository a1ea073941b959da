/*
 * Iterator whose hasNext check may suspend on a continuation; next does not.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public interface SuspendingIterator<E> {
    Object hasNextSuspend(ContinuationImpl continuation);

    E next();
}
