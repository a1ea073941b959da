package unnamed


import kotlinx.coroutines.CoroutineScope
internal class TransformLatestCollector<T, R>(
        private val holder: ValueHolder<Job?>,
        private val scope: CoroutineScope,
        private val outer: TransformLatest<T, R>,
        private val collector: FlowCollector<R>
) : FlowCollector<T> {

    /**
     * The previous transform is cancelled and joined so two never overlap. UNDISPATCHED runs the
     * new one at once until its first suspension.
     */
    override suspend fun emit(value: T) {
        holder.value?.let { previousFlow ->
            with(previousFlow) {
                cancel(ChildCancelledException())
                join()
            }
        }
        holder.value = scope.launch(start = CoroutineStart.UNDISPATCHED) { outer.transform(collector, value) }
    }
}
