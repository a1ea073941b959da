package unnamed

import net.RetrofitClients
import app.room.GroupPostSuspendFunction
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the room id between the two counter updates, then posts "Action/RoomApi.divideGroup" with
 * "rid" and "groupNum" through ScopeBuilders.runInScope.
 */
class DivideGroupRequest(private val api: SendGiftViewModel, private val groupNum: Int) {
    suspend fun run(scope: CoroutineScope) {
        // Updates the shared read counter.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val roomId = api.getRoomId()
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params: HashMap<String, Any> = ApiParams.buildActionParams("Action/RoomApi.divideGroup").apply {
            this["rid"] = roomId
            this["groupNum"] = groupNum
        }
        // Read but not used.
        val retrofit = RetrofitClients.plainRetrofit
        ScopeBuilders.runInScope(
            GroupPostSuspendFunction(
                true,
                null,
                params
            )
        )
    }
}
