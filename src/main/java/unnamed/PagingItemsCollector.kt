/*
 * Runs collector.b() directly when no extra context was given, otherwise inside withContext so it
 * executes under the supplied context.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

internal class PagingItemsCollector(
    private val context: CoroutineContext,
    private val collector: c63<Any>

) {
    suspend fun collect(){
        // 未指定额外上下文时直接收集，否则切换到指定上下文
        if (context == EmptyCoroutineContext) {
            collector.b()
        } else {
            withContext(context) { collector.b() }
        }
    }
}
