/*
 * Invoking this suspend function with any coroutine scope passes the silent flag and parameters to
 * doGetResponse and returns its result as a Result of ActiveGamers.
 */
package unnamed

import app.room2.doGetResponse
import kotlinx.coroutines.CoroutineScope

/** Asks Action/Game.getActiveGamer with plain parameters. */
class PlainGamerCall(private val silent: Boolean, private val params: Map<String, Any>) : suspend (CoroutineScope) -> Result<ActiveGamers> {
    /**
     * Erasure makes the cast unchecked, so a mismatched payload surfaces only where a value is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result<ActiveGamers> =
        doGetResponse<ActiveGamers>(silent, params) as Result<ActiveGamers>
}
