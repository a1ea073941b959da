/*
 * Hands out a new scope on Dispatchers.Default backed by a SupervisorJob, so a failing child does
 * not cancel its siblings or the scope; invoke only delegates to createScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.runtime.CallCounter

object CreateScopeFunction : () -> CoroutineScope {
    override fun invoke(): CoroutineScope {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createScope()
    }
    fun createScope(): CoroutineScope {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }
}
