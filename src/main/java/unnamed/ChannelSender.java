/*
 * Contract for handing over a value, either right away or through a suspending Kotlin call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ChannelSender {
    void trySend(Object value);

    Object send(Object value, Continuation<? super Unit> continuation);
}
