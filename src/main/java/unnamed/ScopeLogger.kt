/*
 * Logs the given coroutine scope's string form through MainDispatcher.get(), after updating the
 * shared counter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.CallCounter

class ScopeLogger : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MainDispatcher.get()
            .log(scope.toString())
    }
}
