/*
 * Fetches the room's cover products and publishes them to the view model's coverSource.
 */
package app.room2

import kotlinx.coroutines.coroutineScope
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiParams
import unnamed.MallProduct
import unnamed.MallProductList
import unnamed.Result

/**
 * Room 界面背景列表刷新逻辑。
 */
internal suspend fun RoomCoverViewModel.refreshCoverCoroutine() {
    // 更新读取计数
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // The request asks for action mall.getMallProductV2 with type 9 and this view model's roomId.
    val wrappedParams = ApiParams.buildActionParams("mall.getMallProductV2").apply { put("type", 9); put("rid", roomId) }
    val productionEnv = RcApplication.getInstance().isProductionEnv
    // The two branches differ only in isPostRequest, which postCoverRequest stores as the record's
    // silent flag: true in production, false otherwise.
    val response = if (productionEnv) {
        coroutineScope {
            postCoverResponse(isPostRequest = true, requestParams = wrappedParams)
        }
    } else {
        coroutineScope {
            postCoverResponse(isPostRequest = false, requestParams = wrappedParams)
        }
    }
    // On Error, coverSource is left unchanged, so observers keep the previous list.
    if (response is Result.Success<*>) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val list = (response.data as MallProductList).products
        // A null products list is published as an empty list.
        coverSource.value = list ?: emptyList<MallProduct>()
    }
}
