/*
 * Holds room-screen state as lazily created LiveData and fills it from coroutines in
 * viewModelScope. Each network loader builds a request map for a named method, picks one of two
 * fetch tasks by login state (passing true when logged in, false otherwise), and runs it in
 * supervisorScope. Results are posted only on success. Recent visits come from RecentVisitManager
 * instead of the network, and discover loading is handed whole to DiscoverRoomLoad.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import app.runtime.AppRuntime

class RoomViewModel2 : BaseViewModel() {
    internal var position: Int = 0
    val busy: MutableLiveData<Boolean> by lazy {
        MutableLiveData()
    }
    val myRoom: MutableLiveData<ChatRoom> by lazy {
        MutableLiveData()
    }
    val recentVisits: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }
    val collectRooms: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }
    val roomList: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }
    val discoverRooms: MutableLiveData<List<RoomData>> by lazy {
        MutableLiveData()
    }
    var refreshing = false
    var hasMore = false
    var loading = false
    fun loadMyRoom() {
        viewModelScope.launch {
            val response: Result<RoomData>
            val postMap: MutableMap<String, Any> = RequestParams.buildRequest("room.getMyRoom")
            response = if (AppRuntime.getInstance().isLoggedIn) {
                supervisorScope(RoomFetchTask(true, postMap))
            } else {
                supervisorScope(FetchResponseWrapperCoroutine(false, postMap))
            }
            // busy becomes false only for a success whose data has children; a success with
            // childCount 0, or any error, sets busy to true and leaves myRoom unchanged.
            if (ResultUtils.isSuccess(response) && (response as Result.Success<RoomData>).data.childCount() > 0) {
                busy.value = false
                (myRoom as MutableLiveData<RoomData>).value = response.data
            } else {
                busy.value = true
            }
        }
    }

    fun loadMyCollectRoomList() {
        viewModelScope.launch {
            val postMap: MutableMap<String, Any> =
                RequestParams.buildRequest("room.getMyCollectRoomList")
            val result: Result<ListPayload> = if (AppRuntime.getInstance().isLoggedIn) {
                supervisorScope(MyCollectRoomLoad(true, postMap))
            } else {
                supervisorScope(CollectRoomListFetchTask(false, postMap))
            }
            // On failure collectRooms keeps its previous value; a success with null items posts an
            // empty list.
            if (ResultUtils.isSuccess(result)) {
                val data = (result as Result.Success<ListPayload>).data.items
                collectRooms.value = data ?: ArrayList()
            }
        }
    }

    fun loadRecentVisit() {
        viewModelScope.launch {
            val recentVisitManager: RecentVisitManager = RecentVisitManager.getInstance()!!
            val rs = recentVisitManager.getRecent(30)
            recentVisits.value = rs
        }
    }

    fun loadDiscoverRooms(firstPage: Boolean) {
        // The whole coroutine body is DiscoverRoomLoad, given firstPage and this view model.
        viewModelScope.launch(block = DiscoverRoomLoad(firstPage, this))
    }
}
