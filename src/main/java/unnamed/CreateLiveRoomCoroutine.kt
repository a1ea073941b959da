/*
 * Starts a live room: clears the group id, sets the room status, runs CreateLiveRoomJob in a
 * supervisor scope and passes its result and start time to the controller. It then joins the group
 * chat only when that step succeeded and a group id is present.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.supervisorScope
import org.json.JSONObject
import app.runtime.CallCounter

class CreateLiveRoomCoroutine(private val imRoomController: ImRoomController, private val roomJson: String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The id is cleared first so the check below only sees an id set during this join.
        imRoomController.setGroupId("")
        //开始计算进房时间
        val startTime = SystemClock.elapsedRealtime()

        val jsExtString = JSONObject()

        //设置直播间状态
        imRoomController.getRoomStatus().setStatus(200)
        val params = RoomParams.buildParams(roomJson)
        val dispose = supervisorScope { CreateLiveRoomJob(true, params).invoke(this) }

        val success = imRoomController.handleJoinRoomRespFor(dispose, startTime, "live")

        // If the caller's scope was cancelled while the room request ran, return before joining
        // the group.
        if (!scope.isActive) return

        // 进入群聊
        if (success && !(imRoomController.getGroupId()?.run { this.isBlank() }?:true)) {
            imRoomController.startJoinGroup(jsExtString, startTime, "live")
        }
    }
}
