package unnamed


import kotlinx.coroutines.CoroutineScope
/**
 * A controller for dispatching nested scroll events.
 */
class NestedScrollDispatcher {
    internal var scope: CoroutineScope? = null
    internal var delegate: NestedScrollDelegate? = null
    /**
     * Defaults to the scope field. Replacing it changes what coroutineScope returns.
     */
    internal var scopeProvider: () -> CoroutineScope? = { scope }

    /**
     * Passes the fling to the attached delegate, or returns zero when there is none.
     */
    suspend fun dispatchPostFling(
        available: Long,
        consumed: Long
    ): PxOffset = PxOffset(delegate?.onPostFling(available, consumed)?.value ?: PxOffset.ZERO.value)

    fun dispatchPreScroll(available: Long, scroll: Int, source: Long): Long {
        // With no delegate nothing is consumed, and a zero offset is returned.
        return delegate?.onPreScroll(available, scroll, source) ?: PackedOffset.ZERO.value
    }

    /**
     * Like post-fling, this gives zero when no delegate is attached.
     */
    suspend fun dispatchPreFling(available: Long): PxOffset = PxOffset(delegate?.onPreFling(available)?.value ?: PxOffset.ZERO.value)

    /**
     * The scope returned by [scopeProvider]; throws if the dispatcher is not attached yet.
     */
    val coroutineScope: CoroutineScope
        get() = requireScope()

    private inline fun requireScope(): CoroutineScope =
        checkNotNull(scopeProvider()) {
            "in order to access nested coroutine scope you need to attach dispatcher to " +
                "the `Modifier.nestedScroll` first."
        }
}
