package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiResult
import app.core.RequestSigner
import unnamed.RoomVipInfo
import unnamed.qf4

class VipInfoRequestCoroutine(private val viewModel: RoomVipViewModel) {

    suspend fun invokeSuspend() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var task: Any?
        val roomId = viewModel.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // Request parameters for room.getRoomVipInfo keyed by room id in rid.
        var map: MutableMap<String, Any?> = RequestSigner.newParams("room.getRoomVipInfo")
        map["rid"] = roomId
        // Only the production flag differs between the two branches; it is passed on to the
        // network report.
        if (RcApplication.getInstance().isProductionEnv()) {
            task = qf4.h0 { VipInfoRequestCoroutineAlt(true, map).invokeSuspend() }
        } else {
            task = qf4.h0 { VipInfoRequestCoroutineAlt(false, map).invokeSuspend() }
        }
        @Suppress("UNCHECKED_CAST")
        val result = task as ApiResult<RoomVipInfo>
        when (result) {
            is ApiResult.Success -> {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // loadTask reads vipInfoData, so the value must be stored first.
                viewModel.vipInfoData.value = result.data
                viewModel.loadTask()
            }
            is ApiResult.Error -> {
            }
        }
    }
}
