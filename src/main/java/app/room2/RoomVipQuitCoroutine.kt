/*
 * Quits the VIP room for the owner's current room id. It builds room.quitRoomVip action params and
 * sends them by a path chosen by the environment. On success it reloads the owner's VIP info and
 * shows a toast.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import app.core.RequestSigner
import com.ysl.talk.R
import unnamed.ApiParams
import unnamed.Result
import unnamed.ToastUtil

class RoomVipQuitCoroutine(private val owner: RoomVipViewModel) {

    /** 退出 VIP 房间 */
    suspend fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val roomId = owner.roomId
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        val params = ApiParams.buildActionParams("room.quitRoomVip")
        // The room id is read from the owner once, before the request, so later changes do not
        // affect this call.
        params["rid"] = roomId

        // Production calls quitRoomVipPost with true. Other environments use
        // QuitRoomVipPlainRequest with false, which becomes the record's silent flag in the
        // parser.
        val result: Result<Any> = if (RcApplication.getInstance().isProductionEnv()) {
            val plainRetrofit = RequestSigner.plainRetrofit
            quitRoomVipPost(true, params)
        } else {
            val plainRetrofit = RequestSigner.plainRetrofit
            QuitRoomVipPlainRequest(false, params).run()
        }

        // Reload and toast happen only on success; on failure nothing here runs.
        if (result is Result.Success<*>) {
            owner.loadRoomVipInfo()
            ToastUtil.show(RcApplication.getInstance(), R.string.uc)
        } else if (result is Result.Error) {
            // errors are not shown here
        }
    }
}
