/*
 * Holds LiveData for a room screen and fills it from coroutines launched in viewModelScope.
 * getCpRankTop3 fetches a rank page, copies avatars from up to three entries into the fixed
 * rankSlots and publishes that list; getRandomRoom publishes a count; getBroadcast publishes an
 * empty list. Login state picks the dispatch argument, and failed results leave the LiveData
 * unchanged.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.runtime.AppRuntime
import unnamed.Result.Success

class RoomViewModel : BaseViewModel() {

    val randomRoomLiveData: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

    val rankLiveData: MutableLiveData<List<RankAvatar>> by lazy { MutableLiveData<List<RankAvatar>>() }

    /**
     * Three fixed slots with preset drawables; only the avatar strings are overwritten, so rank
     * entry i always fills slot i.
     */
    val rankSlots: MutableList<RankAvatar> = mutableListOf(
        RankAvatar("", "", R.drawable.jx, R.drawable.ju),
        RankAvatar("", "", R.drawable.jy, R.drawable.jv),
        RankAvatar("", "", R.drawable.jz, R.drawable.jw)
    )

    val broadcastLiveData: MutableLiveData<List<BroadcastItem>> by lazy { MutableLiveData<List<BroadcastItem>>() }

    fun getBroadcast() {
        viewModelScope.launch {
            // Sets an empty list directly; no request is made.
            broadcastLiveData.value = emptyList()
        }
    }

    fun getCpRankTop3() {
        viewModelScope.launch {
            val params = RoomQueryBuilder.build(
                countryid = 1,
                page = 1
            )
            // Added after build, so RoomQueryBuilder.build must return a mutable map.
            params["is_last"] = 1

            val result = if (AppRuntime.instance.isLoggedIn) {
                coroutineScope { requestDispatchCoroutine(loggedIn = true, params = params) }
            } else {
                coroutineScope(CpRankTop3Dispatch(false, params))
            }
            if (result.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                val response = (result as Result.Success<RankResponse>).data
                val items = response.rankList
                if (!items.isNullOrEmpty()) {
                    // Only the first three entries fill the three fixed slots
                    val top3 = if (items.size > 3) items.subList(0, 3) else items
                    // Slots past the returned count keep old avatars; two items update slots 0 and
                    // 1 only.
                    top3.forEachIndexed { i, info ->
                        val slot = rankSlots[i]
                        slot.avatar1 = info.userInfo0?.avatar.orEmpty()
                        slot.avatar2 = info.userInfo1?.avatar.orEmpty()
                    }
                    // Posts the rankSlots list itself, not a copy, so later calls mutate what
                    // observers hold.
                    rankLiveData.value = rankSlots
                }
            }
        }
    }

    fun getRandomRoom() {
        viewModelScope.launch {
            val params = RequestParams.buildRequest("room.getRandomRoom")
            val result = if (AppRuntime.instance.isLoggedIn) {
                coroutineScope(RandomRoomDispatch(true, params))
            } else {
                coroutineScope(RandomRoomDispatch(false, params))
            }
            // Only the count field reaches the LiveData; a failed result publishes nothing.
            if (result.isSuccess()) {
                @Suppress("UNCHECKED_CAST")
                val response = (result as Result.Success<RandomRoomData>).data
                randomRoomLiveData.value = response.count
            }
        }
    }
}
