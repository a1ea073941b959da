/*
 * Builds a channel-backed flow by running the transform on each source value, collected with
 * collectLatest through a collector wrapping the producer scope.
 */
package unnamed


import kotlinx.coroutines.flow.FlowCollector
object FlowTransforms {
    @JvmField
    val LOCK = Any()

    @JvmStatic
    fun <T, R> simpleTransformLatest(source: SuspendFlow<T>, transform: suspend FlowCollector<R>.(T) -> Unit): SuspendFlow<R> = channelFlow {
        val flow = ProducerFlowCollector(this)
        source.collectLatest { value -> flow.transform(value) }
    }
}
