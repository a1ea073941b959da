/*
 * Posts a divide-group room action: the room id from the view model and groupNum are put into
 * action parameters, which go to postGroup with true.
 */
package unnamed

import app.core.RequestSigner
import app.room.postGroup
import app.common.ReadTracker
import kotlinx.coroutines.CoroutineScope

class DivideGroupRequest(private val api: SendGiftViewModel, private val groupNum: Int) {
    suspend fun run(scope: CoroutineScope) {
        // Updates the shared read counter.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val roomId = api.roomId
        // Second counter update in the same call: starting from 26, the first gives inv(2) = -3
        // and this one gives inv(0) = -1.
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params: HashMap<String, Any> = ApiParams.buildActionParams("Action/RoomApi.divideGroup").apply {
            this["rid"] = roomId
            this["groupNum"] = groupNum
        }
        // Read but not used.
        val retrofit = RequestSigner.plainRetrofit
        postGroup(true, params)
    }
}
