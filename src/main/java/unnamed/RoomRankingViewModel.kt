package unnamed

import androidx.lifecycle.viewModelScope
import app.room4.RoomRankingLoader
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
    @JvmField
    var offset = 0
    @JvmField
    val rankData = lazy { LiveDataBase<List<RankingItem2>>() }
    @JvmField
    val roomData = lazy { LiveDataBase<List<RankingItem2>>() }

    fun getAdapter() = adapter

    fun load(reset: Boolean) {
        viewModelScope.launch { RoomRankingLoader(reset, this@RoomRankingViewModel).load() }
    }
}
