/*
 * Builds room.getVipTaskInfo params with the current room id and runs the request through
 * RequestSigner.plainRetrofit.doGetResponse. In production it uses loadTaskGetResponse1 with flag
 * true, and otherwise loadTaskGetResponse2 with false. A Success result replaces joinState's value
 * with its data.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import app.core.RequestSigner
import unnamed.Result
import unnamed.ApiParams

/**
 * VIP 任务信息查询
 */
suspend fun RoomVipViewModel.loadVipTask() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val rid = getRoomId()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("room.getVipTaskInfo")
    params["rid"] = rid
    val result =
        if (RcApplication.getInstance().isProductionEnv())
            RequestSigner.plainRetrofit.doGetResponse { loadTaskGetResponse1(true, params) }
        else RequestSigner.plainRetrofit.doGetResponse { loadTaskGetResponse2(false, params) }
    // Errors are ignored, so joinState keeps its previous value.
    when (result) {
        is Result.Success -> {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            joinState.value = result.data
        }
        is Result.Error -> {}
    }
}
