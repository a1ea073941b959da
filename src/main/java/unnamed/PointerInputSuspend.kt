/*
 * Runs a pointer-handling block with the filter as receiver, after storing the caller's coroutine
 * scope on that filter.
 */
package unnamed


import kotlinx.coroutines.CoroutineScope
internal class PointerInputSuspend(
    private val filter: PointerInputHandler,
    private val block: suspend PointerHandlerScope.() -> Unit,
) {
    suspend fun invokeSuspend(scope: CoroutineScope) {
        filter.coroutineScope = scope
        block(filter)
    }
}
