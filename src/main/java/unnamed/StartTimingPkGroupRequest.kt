/*
 * Builds parameters for the room API's startTimingPKGroup action from the presenter's room id, the
 * round count and both group names, sends a null content as an empty string, and then runs the
 * request through firstLoad.
 */
package unnamed

import app.common.ReadTracker
import app.room.StartTimingPKGroupSuspendTask

suspend fun startTimingPkGroupRequest(presenter: SendGiftViewModel, times: Int, groupRed: String, groupBlue: String, content: String?){
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val i=presenter.roomId
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params=ApiParams.buildActionParams("Action/RoomApi.startTimingPKGroup")
    params["rid"] = i
    params["times"] = times
    params["groupRed"] = groupRed
    params["groupBlue"] =  groupBlue
    params["content"] = content ?: ""
    StartTimingPKGroupSuspendTask(true, params).firstLoad()

}
