/*
 * Runs an action on each value, then forwards it to the wrapped collector; if the action throws,
 * nothing is forwarded.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class OnEachCollector<T>(
    private val transformAction: suspend (T) -> Unit,
    private val dst: FlowCollector<T>
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        transformAction(value)
        dst.emit(value)
    }
}
