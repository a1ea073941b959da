/*
 * Loads a page of a country's rooms, with pageNumber as start offset and searchKeyword as
 * country_id, publishing fresh loads to roomListFlow and later pages to statusFlow.
 */
package app.room4

import app.common.RcApplication
import unnamed.ApiParams
import unnamed.Result

suspend fun RoomListViewModel.loadRoomListCoroutine(isLoad: Boolean) {
    if (isLoad) {
        pageNumber = 0
    }
    val keyword = searchKeyword
    val page = pageNumber
    val params = ApiParams.actionParams("room.getCountryRoomListV2")
    params["start"] = page
    params["country_id"] = keyword
    val result = if (RcApplication.getInstance().isProductionEnv()) {
        requestRoomList(true, params)
    } else {
        requestRoomList(false, params)
    }
    if (result is Result.Success) {
        if (isLoad) {
            roomListFlow.setValue(result.data)
        } else {
            statusFlow.setValue(result.data)
        }
        // Offset grows by rows received: 0 plus 20 rows makes the next start 20.
        pageNumber += result.data.size
    } else if (isLoad) {
        roomListFlow.setValue(arrayListOf())
    }
}
