/*
 * Builds room.joinRoomVip action parameters with the view model's roomId as rid, runs a
 * JoinMemberTask flagged by the production environment, and reloads VIP info only on
 * Result.Success.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.coroutineScope
import unnamed.ApiParams
import unnamed.Result

/**
 * 加入房间 VIP，成功后刷新房间 VIP 信息。
 */
internal suspend fun RoomVipViewModel.joinVipRoom() {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val rid = roomId
    // A second counter update, so each call applies the step twice; for example 26 becomes -3,
    // then -1.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("room.joinRoomVip")
    params["rid"] = rid
    val result =
        if (RcApplication.getInstance().isProductionEnv) {
            coroutineScope { JoinMemberTask(true, params).run() }
        } else {
            coroutineScope { JoinMemberTask(false, params).run() }
        }
    if (result is Result.Success<*>) {
        loadRoomVipInfo()
    }
}
