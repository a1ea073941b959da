/*
 * Holds the state of a ranking page and loads it one page at a time. load() picks the source: the
 * wealth ranking is fetched here, and any other ranking is fetched by RoomRankingLoader, which is
 * handed this view model. A reset load publishes to rankData and a further page publishes to
 * roomData. The offset field carries the paging position between calls.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import app.common.RcApplication
import app.room4.RoomRankingLoader
import app.room4.fetchWealthRanking
import kotlinx.coroutines.launch

class RoomRankingViewModel : BaseViewModel() {

    @JvmField
    var adapter: RecyclerAdapter<*, *>? = null
    @JvmField
    var loadPending = true
    @JvmField
    var rankType = 0
    @JvmField
    var rtl = false
    /**
     * Start index of the next wealth page; it advances by the number of rows each successful page
     * brings.
     */
    @JvmField
    var offset = 0
    /** The rank screen's wealth page: its rows come from room.getSendGiftRankV2 instead of the rooms' coin flow. */
    @JvmField
    var wealth = false
    /**
     * Lazy, so each LiveDataBase is made the first time .value is read.
     */
    @JvmField
    val rankData = lazy { LiveDataBase<List<RankingItem2>>() }
    @JvmField
    val roomData = lazy { LiveDataBase<List<RankingItem2>>() }

    fun getAdapter() = adapter

    fun load(reset: Boolean) {
        viewModelScope.launch { if (wealth) loadWealth(reset) else RoomRankingLoader(reset, this@RoomRankingViewModel).load() }
    }

    /** One page of the wealth ranking by app.room4's fetchWealthRanking, paged and published as RoomRankingLoader does. */
    private suspend fun loadWealth(reset: Boolean) {
        // A reset restarts from the top. For example, after pages of 20 and 20 rows, the offset is
        // 40; a reset sends start 0.
        if (reset) { offset = 0 }
        val params = ApiParams.buildActionParams("room.getSendGiftRankV2")
        params["start"] = offset
        params["type"] = rankType
        val result = fetchWealthRanking(RcApplication.getInstance().isProductionEnv, params)
        // On failure nothing is published and offset stays put, so the next load asks for the same
        // start again.
        if (result is Result.Success) {
            val items = (result.data as WealthRankingData).list ?: ArrayList()
            // The first page replaces the list through rankData; a later page goes to roomData for
            // appending.
            if (reset) { rankData.value.value = items } else { roomData.value.value = items }
            offset += items.size
        }
        // Posted after every reset load, whether it succeeded or not.
        if (reset) { EventBus.getInstance().post(EventBus.Event(11112)) }
    }
}
