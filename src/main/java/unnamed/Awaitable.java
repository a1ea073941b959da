/*
 * An exit job whose T result comes from the suspending await.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Awaitable<T> extends ExitJob {
    Object await(Continuation<? super T> continuation);
}
