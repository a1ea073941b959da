/*
 * Loads one page of discover rooms through postDiscoverRoomMain or postDiscoverRoom, picked by
 * environment, and publishes the list to the view model. With refresh it resets paging and fills
 * roomList, otherwise recommendList; a failure publishes an empty list to the same target.
 */
package app.room4

import app.common.ReadTracker as ReadCounter
import app.common.RcApplication
import unnamed.Result
import unnamed.ApiParams
import unnamed.RoomData
import kotlinx.coroutines.coroutineScope

suspend fun loadDiscoverRoomList(refresh: Boolean, viewModel: DiscoverRoomViewModel) {
    if (refresh) {
        ReadCounter.nextReadTimestamp()
        viewModel.pageIndex = 0
    }

    ReadCounter.nextReadTimestamp()


    val params = ApiParams.buildActionParams("room.discoverRoom").apply {
        put("start", viewModel.pageIndex)
    }

    // The Boolean passed below only sets the record's silent flag: true in production, false
    // elsewhere, regardless of refresh.
    val result = if (RcApplication.instance.isProductionEnv()) {
        coroutineScope {
            postDiscoverRoomMain(true, params)
        }
    } else {
        coroutineScope {
            postDiscoverRoom(false, params)
        }
    }
    if (result is Result.Success<*>) {

        if (refresh) {
            viewModel.roomList.setValue(result.data as List<RoomData>)
        } else {
            viewModel.recommendList.setValue(result.data as List<RoomData>)
        }

        ReadCounter.nextReadTimestamp()

        // The offset advances by the page size. For example, start 20 with 15 rooms returned gives
        // 35; a failure leaves it unchanged.
        viewModel.pageIndex = (result.data as List<*>).size + viewModel.pageIndex
    } else {
        if (refresh)
            viewModel.roomList.setValue(ArrayList())
        else
            viewModel.recommendList.setValue(ArrayList())
    }
}
