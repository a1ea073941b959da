/*
 * Withdraws the current room's VIP application by sending room.quitApplyRoomVip with the room id.
 * On success it clears the cached apply status and reloads the task data.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiParams
import unnamed.Result

suspend fun quitRoomVipCoroutine(owner: RoomVipViewModel) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val rid = owner.roomId

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("room.quitApplyRoomVip")
    params["rid"] = rid

    // Both branches run the same request. The flag only decides whether its request record is
    // marked silent.
    val result = if (RcApplication.getInstance().isProductionEnv) {
        quitRoomVipPostCoroutine(true, params)
    } else {
        quitRoomVipPostFallback(false, params)
    }
    // On an error nothing changes here, because the request layer has already shown any toast.
    if (result is Result.Success) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val vipInfo = owner.vipInfoData.value
        // The application is withdrawn: the join status is worked out again from the seat info.
        vipInfo?.applyInfo?.applyStatus = 0
        owner.loadTask()
    }
}
