/*
 * Collector that drops values while the shared counter is below limit, counting each dropped one,
 * then forwards every later value downstream.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
class FlowDropper<T>(
    val counter: IntHolder,
    val limit: Int,
    val downstream: FlowCollector<in T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        if (counter.value < limit) {
            counter.value++
            return
        }
        downstream.emit(value)
    }
}
