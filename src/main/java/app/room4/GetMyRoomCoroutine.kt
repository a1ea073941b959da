/*
 * Fetches the user's room for the discover-room view model and stores it in the model's state,
 * using the loading flag to mark whether a room was found.
 */
package app.room4

import app.core.RequestSigner
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiParams
import app.room2.doGetResponse
import unnamed.Result
import unnamed.RoomData

class GetMyRoomCoroutine(private val owner: DiscoverRoomViewModel) {
    suspend fun fetch() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val params = ApiParams.buildActionParams("room.getMyRoom")
        // The only difference between the two calls is the first argument, which passes the
        // production-environment flag.
        val response = if (RcApplication.getInstance().isProductionEnv)
            doGetResponse<RoomData>(true, params)
        else
            doGetResponse<RoomData>(false, params)

        // The short-circuit makes the cast run only after isSuccess. A roomId of zero or less
        // counts the same as a failed call.
        if (response.isSuccess && (response as Result.Success<RoomData>).data.roomId > 0) {
            owner.loading.value = false
            owner.detail.value = response.data
        } else {
            // Loading stays true both on failure and when there is no room.
            owner.loading.value = true
        }
    }
}
