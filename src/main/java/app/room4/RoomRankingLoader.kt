package app.room4

import app.common.RcApplication
import app.room2.doGetResponse
import unnamed.EventBus
import unnamed.RoomRankingData
import unnamed.ApiParams
import unnamed.Result
import unnamed.RoomRankingViewModel

/**
 * Loads one ranking page into the view model, either a fresh first page or the next page.
 */
class RoomRankingLoader(private val reset: Boolean, private val viewModel: RoomRankingViewModel) {
    
    suspend fun load() {
        // A reset restarts paging from the first entry.
        if (reset) { viewModel.offset = 0 }
        val type = viewModel.rankType
        val offset = viewModel.offset
        val params = ApiParams.buildActionParams("room.getCoinFlowRankV2")
        params["start"] = offset
        params["type"] = type
        val result = if (RcApplication.getInstance().isProductionEnv)
            doGetResponse<RoomRankingData>(true, params)
        else doGetResponse<RoomRankingData>(false, params)
        // On error nothing changes, so the offset is kept; the reset event below still fires.
        when (result) {
            is Result.Success -> {
                // Missing items count as an empty page.
                val items = (result.data as RoomRankingData).items ?: ArrayList()
                if (reset) { viewModel.rankData.value.value = items } else { viewModel.roomData.value.value = items }
                // The next start moves past this page, e.g. offset 20 plus 10 items gives 30.
                viewModel.offset += items.size
            }
            is Result.Error -> {}
        }
        // Tell listeners that a refresh of the ranking has finished
        if (reset) { EventBus.getInstance().post(EventBus.Event(11112)) }
    }
}
