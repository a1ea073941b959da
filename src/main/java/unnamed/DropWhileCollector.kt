/*
 * Passes values on to the wrapped collector only from the first one that fails the predicate
 * onward; every value before it is dropped.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.FlowCollector

class DropWhileCollector<T>(
    val started: AtomicReference<Boolean?>,
    val rs: FlowCollector<T>,
    val predic: suspend (T) -> Boolean
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // Once the flag is set, the predicate is no longer called.
        if (started.get() == true) {
            rs.emit(value)
        } else if (!predic(value)) {
            // First value failing the predicate: pass everything from here on
            started.set(true)
            rs.emit(value)
        }
    }
}
