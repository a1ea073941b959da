/*
 * Holds the observable state of a room discovery screen: lazily created LiveDataBase holders for
 * loading, detail, room lists and search results, plus paging flags. Each public getter method
 * launches a coroutine in viewModelScope and passes this view model to a separate loader. Those
 * coroutines are cancelled when the view model is cleared.
 */
package app.room4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import unnamed.ChatRoom
import unnamed.LiveDataBase
import unnamed.RoomData

/**
 * 发现页ViewModel
 */

class DiscoverRoomViewModel : ViewModel() {

    val loading: LiveDataBase<Boolean> by lazy { LiveDataBase<Boolean>() }

    val detail: LiveDataBase<ChatRoom> by lazy { LiveDataBase<ChatRoom>() }
    /**
     * Returns the same holder as detail, so observers of either name see the same values.
     */
    val roomData: LiveDataBase<ChatRoom> get() = detail

    val roomList: LiveDataBase<List<RoomData>> by lazy { LiveDataBase<List<RoomData>>() }

    val recommendList: LiveDataBase<List<RoomData>> by lazy { LiveDataBase<List<RoomData>>() }

    val follows by lazy { LiveDataBase<List<RoomData>>() }

    @JvmField
    val errors = lazy { LiveDataBase<List<RoomData>>() }

    val searchRooms: LiveDataBase<List<RoomData>> by lazy { LiveDataBase<List<RoomData>>() }

    @JvmField
    var hasMore = false

    @JvmField
    var first = false

    var pageIndex = 0

    @JvmField
    var isEmpty: Boolean = false

    private var isRefreshing = false

    fun getDiscoverRoomList(isRefresh: Boolean) {
        viewModelScope.launch { loadDiscoverRoomList(isRefresh, this@DiscoverRoomViewModel) }
    }

    fun getMyCollectRoomList() {
        viewModelScope.launch { GetMyCollectRoomList(this@DiscoverRoomViewModel)() }
    }

    fun getMyRoom() {
        viewModelScope.launch { GetMyRoomCoroutine(this@DiscoverRoomViewModel).fetch() }
    }
}
