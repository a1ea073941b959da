/*
 * Loads one page of recommended rooms into a RankingViewModel, with state.start as the paging
 * offset. A refresh first resets the offset to 0, and the offset goes into the
 * room.getRecommendRoomV3 params. The production environment uses recommendListRequest; others use
 * the fallback call.
 */
package room4

import app.common.RcApplication
import app.common.ReadTracker
import app.core.RequestSigner
import unnamed.ApiParams
import unnamed.RankingViewModel
import unnamed.Result
import unnamed.RoomData

suspend fun getRecommendList(refresh: Boolean, state: RankingViewModel) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    if (refresh) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        state.start = 0
    }
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val start = state.start
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("room.getRecommendRoomV3").also { it.put("start", start) }
    // run only supplies plainRetrofit as the receiver and passes the block's Result through.
    val result = if (RcApplication.getInstance().isProductionEnv()) {
        RequestSigner.plainRetrofit.run { recommendListRequest(true, params) }
    } else {
        RequestSigner.plainRetrofit.run { recommendListFallbackRequest(false, params) }
    }
    if (result is Result.Success<*>) {
        if (refresh) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // Both go to recommendData; its observer replaces the list while start is still 0.
            state.recommendData.value.setValue(result.data as List<RoomData>)
        } else {
            state.recommendData.value.setValue(result.data as List<RoomData>)
        }
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val current = state.start
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // For example, start 20 and a 15-item page make start 35 for the next request.
        state.start = current + (result.data as List<RoomData>).size
    } else {
        // On failure start is unchanged, so the next load asks for the same offset again.
        state.recommendData.value.setValue(ArrayList())
    }
}
