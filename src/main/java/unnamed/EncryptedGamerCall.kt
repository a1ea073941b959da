/*
 * Wraps one suspend call that sends params as multipart fields through doGetResponse, passing
 * silent along, and casts its result to Result<ActiveGamers>.
 */
package unnamed

import app.room2.doGetResponse
import kotlinx.coroutines.CoroutineScope

/** Asks Action/Game.getActiveGamer with sealed parameters (a logged-in user). */
class EncryptedGamerCall(private val silent: Boolean, private val params: Map<String, Any>) : suspend (CoroutineScope) -> Result<ActiveGamers> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Result<ActiveGamers> =
        doGetResponse<ActiveGamers>(silent, RequestParams.buildMultipartParams(params)) as Result<ActiveGamers>
}
