/*
 * Two entry points fetch room VIP info. requestVipInfo moves the blocking fetchVipInfo call onto
 * the IO dispatcher. VipInfoRequestCoroutine builds signed room.getRoomVipInfo parameters for the
 * view model's room, runs the request, and on success stores the data and triggers loadTask.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Logger4
import unnamed.Result
import app.core.RequestSigner
import unnamed.RoomVipInfo
import kotlinx.coroutines.coroutineScope

internal suspend fun requestVipInfo(
    isProduction: Boolean,
    params: MutableMap<String, Any>,
): Result<*> {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    try {
        // fetchVipInfo calls execute(), which blocks, so it runs on Dispatchers.IO instead of the
        // caller's thread.
        return withContext(Dispatchers.IO) {
            fetchVipInfo(isProduction, params)
        }
    } catch (e: Throwable) {
        Logger4.error("BWU", e)
        return Result.Error<Any>(-1, RcApplication.getStringRes(R.string.a5n))
    }
}

class VipInfoRequestCoroutine(private val viewModel: RoomVipViewModel) {

    suspend fun invokeSuspend() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        var task: Any?
        val roomId = viewModel.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // The signed base parameters name the action; rid is added afterwards.
        var map: MutableMap<String, Any?> = RequestSigner.newParams("room.getRoomVipInfo")
        map["rid"] = roomId
        if (RcApplication.getInstance().isProductionEnv()) {
            task = coroutineScope { VipInfoRequestCoroutineAlt(true, map).invokeSuspend() }
        } else {
            task = coroutineScope { VipInfoRequestCoroutineAlt(false, map).invokeSuspend() }
        }
        @Suppress("UNCHECKED_CAST")
        val result = task as Result<RoomVipInfo>
        when (result) {
            is Result.Success -> {
                ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
                // An Error result leaves vipInfoData unchanged, and loadTask is not called.
                viewModel.vipInfoData.value = result.data
                // Called only after the new info has been stored in vipInfoData.
                viewModel.loadTask()
            }
            is Result.Error -> {
            }
        }
    }
}
