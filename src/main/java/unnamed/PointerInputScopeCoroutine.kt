/*
 * Stores the coroutine scope on the filter first, then runs the block with that filter as its
 * receiver.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

internal suspend fun PointerInputScopeCoroutine(
    scope: CoroutineScope,
    filter: PointerInputScopeImpl,
    block: suspend PointerInputScope.() -> Unit,
) {
    filter.coroutineScope = scope
    filter.block()
}
