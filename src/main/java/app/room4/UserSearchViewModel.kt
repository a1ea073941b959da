/*
 * Holds the state of a keyword search over rooms and users. searchKRooms and searchUsers launch
 * the page tasks in viewModelScope, and those tasks read query and the offsets and write back the
 * offsets, refreshing and the result holders. A new search posts to kRoomResults or friendResults,
 * while a further page posts to roomResults or userResults. The screen's tab titles, adapters,
 * filters and selected user are kept here as well.
 */
package app.room4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import kotlinx.coroutines.launch
import app.common.ReadTracker
import unnamed.BaseFragment3
import android.widget.Filter
import unnamed.LiveDataBase
import unnamed.ResponseData
import app.common.RcApplication
import unnamed.RoomData
import unnamed.TalkListAdapter
import app.im.UserInfo2

class UserSearchViewModel : ViewModel() {


    /**
     * Each result holder is built on first read, so the screen's observers and the search tasks
     * share one instance per view model.
     */
    private val kRoomResultsLazy = lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        LiveDataBase<List<RoomData>>()
    }
    val kRoomResults: LiveDataBase<List<RoomData>>
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return kRoomResultsLazy.value
        }

    private val friendResultsLazy = lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        LiveDataBase<List<ResponseData.UserItem>>()
    }
    val friendResults: LiveDataBase<List<ResponseData.UserItem>>
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return friendResultsLazy.value
        }

    /**
     * Set by the screen before a search; while it is empty, both search functions return without
     * making a request.
     */
    var query: String = ""

    /**
     * Both search tasks set this to true after every answer, including an empty page.
     */
    var refreshing: Boolean = false

    var loading: Boolean = false

    /**
     * Room page offset: a new search resets it to 0, and each answer adds the records received, so
     * a first page of 20 makes it 20 for the next load.
     */
    var lastPage: Int = 0

    var totalPages: Int = 0

    /**
     * User page offset, kept by searchUsersTask in the same way as lastPage.
     */
    var pageIndex: Int = 0

    var hasMore: Boolean = false

    /**
     * Running in viewModelScope, the search is cancelled when the view model is cleared.
     * isLoadMore picks a new search from offset 0, whose result goes to kRoomResults, or the next
     * page, whose result goes to roomResults.
     */
    fun searchKRooms(isLoadMore: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (query.isEmpty()) {
            return
        }
        viewModelScope.launch {
            searchKRoomsTask(isLoadMore, this@UserSearchViewModel)
        }
    }

    private val roomResultsLazy = lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        LiveDataBase<List<RoomData>>()
    }
    val roomResults: LiveDataBase<List<RoomData>>
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return roomResultsLazy.value
        }

    /**
     * Works like searchKRooms for users: a new search posts to friendResults and a further page
     * posts to userResults.
     */
    fun searchUsers(isLoadMore: Boolean) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        if (query.isEmpty()) {
            return
        }
        viewModelScope.launch {
            searchUsersTask(isLoadMore, this@UserSearchViewModel)
        }
    }

    private val userResultsLazy = lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        LiveDataBase<List<ResponseData.UserItem>>()
    }
    val userResults: LiveDataBase<List<ResponseData.UserItem>>
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return userResultsLazy.value
        }

    val pendingResults: LiveDataBase<List<RoomData>> by lazy {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        LiveDataBase<List<RoomData>>()
    }

    val items = ArrayList<BaseFragment3>()
    var selectedUser: UserInfo2? = null

    var roomSort: TalkListAdapter? = null
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }

    var userSort: TalkListAdapter? = null
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }

    var roomFilter: Filter? = null

    var userFilter: Filter? = null
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }

    /**
     * The two titles are read from string resources once, when the view model is built, and the
     * getter returns that same list each time.
     */
    val tabTitles = arrayListOf(RcApplication.getStringRes(R.string.d9), RcApplication.getStringRes(R.string.d8))
        get() {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            return field
        }
}
