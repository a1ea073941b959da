/*
 * Starts a call-fans room action: the room id is taken from the view model, put under rid in
 * action parameters, and handed to ScopeBuilders.runInScope inside a StartCallFansPostLauncher
 * built with true and null.
 */
package unnamed

import net.RetrofitClients
import app.room.StartCallFansPostLauncher
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class StartCallFansRequest(private val api: SendGiftViewModel) {
    suspend fun run(scope: CoroutineScope) {
        // Updates the shared read counter.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val roomId = api.getRoomId()
        // Second counter update within the same call.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params: HashMap<String, Any> = ApiParams.buildActionParams("Action/RoomApi.startCallFans").apply {
            this["rid"] = roomId
        }
        // Read but not used.
        val retrofit = RetrofitClients.plainRetrofit
        ScopeBuilders.runInScope(
            StartCallFansPostLauncher(
                true,
                null,
                params
            )
        )
    }
}
