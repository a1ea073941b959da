/*
 * Creates scopes on the IO dispatcher with a supervisor job, so a failing child does not cancel
 * the others.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object ScopeFactory {
    fun createScope(): CoroutineScope {
        return CoroutineScope(SupervisorJob().plus(Dispatchers.IO))
    }
}
