/*
 * Builds a flow that drops leading values while the predicate holds, then emits the rest unchanged
 * by wrapping the downstream collector.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun <T> dropWhile(
    flow: Flow<T>,
    predicate: suspend (T) -> Boolean
): Flow<T> = object : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            // Each collect call gets its own flag, so every collection starts dropping afresh.
            val started = AtomicReference<Boolean?>(false)
            val dropWhile = DropWhileCollector(started, collector, predicate)
            flow.collect(dropWhile)
        }
    }
