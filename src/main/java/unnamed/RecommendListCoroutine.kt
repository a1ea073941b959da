/*
 * Loads one page of recommended rooms into RoomListViewModel4, using selectedTab as a running
 * offset. A refresh resets that offset to 0, and each success advances it by the number of rooms
 * returned. Logged-in users get RecommendListRequest and everyone else gets
 * RecommendListRequestCoroutine, both built from the same params. On a refresh, the first three
 * rooms go to topRoomsLiveData, the rest are appended to items, and the banner is loaded
 * afterwards; otherwise the page replaces roomItemsLiveData.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import app.runtime.AppRuntime
import app.runtime.CallCounter

class RecommendListCoroutine(val refresh: Boolean, val viewModel: RoomListViewModel4) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()

        // 1. 刷新时重置偏移并清空列表
        if (refresh) {
            viewModel.selectedTab = 0
            viewModel.items.clear()
        }

        // 2. 获取参数
        val rParams = ParamsFactory.recommendListParams(viewModel.selectedTab)

        // 3. 发起请求并等待结果
        // 已登录走 RecommendListRequest, 否则走 RecommendListRequestCoroutine
        val result: Result<List<RoomData?>> = if (AppRuntime
                .getInstance()
                .isLoggedIn
        ) {
            runScoped(RecommendListRequest(true, rParams))
        } else {
            runScoped(RecommendListRequestCoroutine(false, rParams))
        }

        // 4. 处理返回结果
        if (result is Result.Success) {
            // 成功回调
            val rooms = result.data
            val count = rooms.size

            if (!refresh) {
                // 情况 B: 普通更新
                // 逻辑：直接将数据设置为 Items
                val items = viewModel.mapToItems(rooms)
                // A non-refresh page is set, not appended, so observers of roomItemsLiveData see
                // only this page's mapped items.
                viewModel.roomItemsLiveData.setValue(items)
            } else {
                // 情况 A: 刷新

                // 计算切分逻辑
                val needSplit = (rooms != null) && (count > 3)

                // Example: a refresh returning 5 rooms sends rooms 0–2 to topRoomsLiveData and
                // mapped rooms 3–4 to items; with 3 or fewer, everything goes to topRoomsLiveData
                // and items stays empty.
                if (needSplit) {
                    // 更新 Top 3
                    val topRooms = rooms.subList(0, 3)
                    viewModel.topRoomsLiveData.setValue(topRooms)

                    // 其余数据追加到列表
                    val bottomRooms = rooms.subList(3, count)
                    val bottomItems = viewModel.mapToItems(bottomRooms)
                    viewModel.items.addAll(bottomItems)
                } else {
                    // 情况 A-1: 数据不超过 3 条，直接设置 rooms
                    viewModel.topRoomsLiveData.setValue(rooms)
                }

                // 更新完房间后加载 Banner
                viewModel.loadRoomListBanner()
            }

            // 5. 按本次返回的条数累加 selectedTab
            val acceptedRooms = result.data
            val currentTab = viewModel.selectedTab
            // Example: after a refresh of 5 rooms the offset is 0 + 5 = 5, and a following page of
            // 4 moves it to 9; a failure leaves it unchanged.
            viewModel.selectedTab = acceptedRooms.size + currentTab
        } else {
            // 情况 C: 失败处理
            viewModel.roomItemsLiveData.setValue(ArrayList())
        }
    }
}
