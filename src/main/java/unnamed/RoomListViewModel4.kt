/*
 * Holds the state of the room-list screen and loads its banner, country and ranking sections. Each
 * loader launches in viewModelScope, picks one of two request workers depending on login state,
 * awaits it through coroutineScope and publishes to LiveData only on success. The items list is
 * shared: loadRoomListBanner inserts into it and publishes the same instance as itemsLiveData's
 * value. Room loading is delegated to RecommendListCoroutine, which receives this view model.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ysl.talk.R
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import app.runtime.AppRuntime

class RoomListViewModel4 : BaseViewModel() {

    var selectedTab = 0
    /**
     * Each lazy LiveData is created on first access and then reused.
     */
    val banners by lazy { MutableLiveData<List<BannerInfo>>() }
    val rankings by lazy { MutableLiveData<List<RankingList>>() }
    val countries by lazy { MutableLiveData<List<CountryInfo>>() }
    /**
     * Plain list rather than LiveData, replaced wholesale by each successful loadCountries.
     */
    val countryGroups = ArrayList<CountryGroup>()
    val rooms by lazy { MutableLiveData<List<RoomData>>() }
    val itemsLiveData by lazy { MutableLiveData<List<RoomListItem>>() }
    val roomItemsLiveData by lazy { MutableLiveData<List<RoomListItem>>() }
    /**
     * Published directly as itemsLiveData's value, so later mutation changes the list observers
     * already hold.
     */
    internal val items = ArrayList<RoomListItem>()

    /**
     * Wraps each room as a RoomListItem of type 101 with no banner data, keeping order; an empty
     * input gives an empty list.
     */
    internal fun wrapRooms(list: List<RoomData>): List<RoomListItem> {
        val result = ArrayList<RoomListItem>()
        list.forEach {
            result += RoomListItem(101, it, null)
        }
        return result
    }

    fun refreshRooms(refresh: Boolean = true) {
        // The launch block is a RecommendListCoroutine built from the refresh flag and this view
        // model.
        viewModelScope.launch(block = RecommendListCoroutine(refresh, this))
    }

    internal fun loadRoomListBanner() {
        viewModelScope.launch {
            val params = MapFactory.createMap(8192)
            val result: Result<List<BannerInfo>> =
                if (AppRuntime.getInstance().isLoggedIn) {
                    // coroutineScope suspends here until the chosen worker returns its Result.
                    coroutineScope(RoomBannerCoroutine(true, params))
                } else {
                    coroutineScope(RoomListBannerCoroutine(false, params))
                }
            // A successful but empty banner list is treated like a failure: no banner row is
            // added, yet items is still republished.
            if (result is Result.Success && result.data.isNotEmpty()) {
                val bannerItem = RoomListItem(100, null, result.data)
                // The banner goes right after the first entry when there is one
                if (items.isEmpty()) {
                    items += bannerItem
                } else {
                    // For example, items [A, B] become [A, banner, B].
                    items.add(1, bannerItem)
                }
                itemsLiveData.value = items
            } else {
                itemsLiveData.value = items
            }
        }
    }

    fun loadBanner() {
        viewModelScope.launch {
            val params = MapFactory.createMap(8)
            val result: Result<List<BannerInfo>> =
                if (AppRuntime.getInstance().isLoggedIn) {
                    coroutineScope(BannerFetchLauncher(true, params))
                } else {
                    coroutineScope(BannerFetchLauncherAlt(false, params))
                }
            // On failure the previous banners value is kept.
            if (result is Result.Success) {
                banners.value = result.data
            }
        }
    }

    fun loadCountries() {
        viewModelScope.launch {
            val params = MapFactory.createDefaultMap()
            val result: Result<List<CountryGroup>> =
                if (AppRuntime.getInstance().isLoggedIn) {
                    coroutineScope(CountriesFetchLauncher(true, params))
                } else {
                    coroutineScope(FetchCountriesCoroutine(false, params))
                }
            if (result is Result.Success) {
                val countryList = ArrayList<CountryInfo>()
                // Flattens all groups into one list, skipping groups whose countries are null;
                // groups of 2 and 3 countries give 5.
                result.data.forEach {
                    it.countries?.let { list -> countryList.addAll(list) }
                }
                countries.value = countryList
                // Cleared before adding so countryGroups mirrors only the latest response.
                countryGroups.clear()
                countryGroups.addAll(result.data)
            }
        }
    }

    fun loadRankings() {
        viewModelScope.launch {
            // Slots are filled in a fixed order with ids 1 to 5. The entry with id 4 is added only
            // when the user is not logged in, so the list holds 4 or 5 entries.
            val rankingList = ArrayList<RankingList>()
            rankingList += RankingList(1, R.drawable.qz, ResourceHelper.getInstance().getText(R.string.a5l), ArrayList())
            rankingList += RankingList(2, R.drawable.r0, ResourceHelper.getInstance().getText(R.string.aba), ArrayList())
            rankingList += RankingList(3, R.drawable.qw, ResourceHelper.getInstance().getText(R.string.i5), ArrayList())
            if (AppRuntime.getInstance().isNotLoggedIn) {
                rankingList += RankingList(4, R.drawable.qx, ResourceHelper.getInstance().getText(R.string.nv), ArrayList())
            }
            rankingList += RankingList(5, R.drawable.qy, ResourceHelper.getInstance().getText(R.string.oh), ArrayList())

            val params = MapFactory.createRankingMap()
            val result: Result<ConcurrentHashMap<String, Any>> =
                if (AppRuntime.getInstance().isLoggedIn) {
                    coroutineScope(FetchRankingListCoroutine(true, params))
                } else {
                    coroutineScope(RankingListRequest(false, params))
                }
            if (result is Result.Success) {
                val data = result.data
                var hasGameRanking = false
                if (AppRuntime.getInstance().isLoggedIn) {
                    // Dropped for logged-in users so a game list can never land at index 3, which
                    // then holds the lucky entry.
                    data.remove("gameRank")
                }
                if (data.containsKey("roomRank")) {
                    // Each value is cast to List<Any> and stored as returned; a missing key leaves
                    // that slot's empty list in place.
                    rankingList[0].items = data["roomRank"] as List<Any>
                }
                if (data.containsKey("wealthRank")) {
                    rankingList[1].items = data["wealthRank"] as List<Any>
                }
                if (data.containsKey("charmRank")) {
                    rankingList[2].items = data["charmRank"] as List<Any>
                }
                if (data.containsKey("gameRank")) {
                    rankingList[3].items = data["gameRank"] as List<Any>
                    hasGameRanking = true
                }
                // The lucky ranking takes the last slot, which depends on whether the game slot exists
                if (data.containsKey("luckyRank")) {
                    // Slot 4 exists only when the game entry was added, so a lucky list lands at
                    // index 4 when the game entry exists and otherwise at index 3.
                    if (rankingList.size == 5) {
                        rankingList[4].items = data["luckyRank"] as List<Any>
                    } else {
                        rankingList[3].items = data["luckyRank"] as List<Any>
                    }
                }
                // Published even when no ranking keys matched, in which case every slot keeps an
                // empty list.
                rankings.value = rankingList
            }
        }
    }
}
