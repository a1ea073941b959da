/*
 * Implements a transform-latest flow operator: each upstream value starts the transform in a new
 * child coroutine and cancels the one started for the previous value. TransformLatest sets up the
 * scope and a shared ValueHolder for the running job, and TransformLatestCollector does the
 * cancel-and-launch for each value.
 */
package unnamed


import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
internal class TransformLatest<T, R>(
        val transform: suspend FlowCollector<R>.(value: T) -> Unit,
        flow: Flow<T>,
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
) : ChannelFlowOperator<T, R>(capacity, context, onBufferOverflow, flow) {

    /**
     * Rebuilds the operator with new channel settings but keeps the same transform and upstream
     * flow, so fused buffers and contexts keep this behaviour.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> =
            TransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>) {
        // coroutineScope waits for the last launched transform before flowCollect returns; the
        // holder starts empty and is shared with the collector.
        coroutineScope {
            val previousFlow = ValueHolder<Job?>()
            flow.collect(TransformLatestCollector(previousFlow, this, this@TransformLatest, collector))
        }
    }

}
