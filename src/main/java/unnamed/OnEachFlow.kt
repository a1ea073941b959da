/*
 * Collects the wrapped flow through OnEachCollector, so the action runs on each value before the
 * caller's collector receives it.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OnEachFlow<T>(
    private val delegate: Flow<T>,
    private val transformAction: suspend (T) -> Unit
) : Flow<T> {

    override suspend fun collect(collector: FlowCollector<T>) {
        delegate.collect(OnEachCollector(transformAction, collector))
    }
}
