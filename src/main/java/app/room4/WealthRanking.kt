package app.room4

import app.common.RcApplication
import unnamed.Result
import unnamed.ApiParams
import unnamed.EventBus

/**
 * Loads one page of the wealth ranking from `room.getSendGiftRankV2`.
 *
 * With [reset] the paging offset starts again at 0 and the loaded items replace
 * the shown list; otherwise they go to the list of further pages. The offset
 * then moves on by the number of items received.
 */
suspend fun fetchWealthRanking(reset: Boolean, viewModel: PagedViewModel) {
    val typeNo = viewModel.typeNo()
    // Reset must run before the offset is read, or a reload would ask for the page after the last
    // one loaded instead of starting at 0.
    if (reset) viewModel.resetPagination()
    val page = viewModel.getPageCount()
    val params = ApiParams.buildActionParams("room.getSendGiftRankV2")
        .also {
            it["start"] = page
            it["type"] = typeNo
        }
    val result = when {
        RcApplication.getInstance().isProductionEnv() ->
            doPostResponse<WealthRankingResponse>(params, true)
        else ->
            doPostResponse<WealthRankingResponse>(params, false)
    }
    if (result is Result.Success) {
        // A success with a null list counts as an empty page, so the offset stays put.
        val items = result.data.list ?: mutableListOf()
        if (reset) viewModel.setItems(items) else viewModel.updateList(items)
        viewModel.appendPaged(items)
    }
    // The reload event is posted even when the request fails.
    if (reset) {
        // event code 11112 tells listeners that the ranking was reloaded
        EventBus.getDefault().post(EventBus.Event(11112))
    }
}
