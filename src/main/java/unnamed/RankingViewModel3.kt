/*
 * Holds LiveData for two ranking lists and one detail item, plus tab items and a page counter, and
 * starts ranking loads in viewModelScope through FetchRanking.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class RankingViewModel3: BaseViewModel() {

    val primaryList: MutableLiveData<List<RankingItem>> by lazy {
        MutableLiveData()
    }
    val secondaryList: MutableLiveData<List<RankingItem>> by lazy {
        MutableLiveData()
    }
    val detail: MutableLiveData<RankingItem> by lazy { MutableLiveData() }

    val items: MutableList<TabItem> = arrayListOf()
    internal var page: Int = 0


    internal fun createDefaultItems(): List<RankingItem> {
        // Three default items that differ only in their second argument, 1 to 3.
        return listOf(RankingItem(0, 1, 0, null, null),
            RankingItem(0, 2, 0, null, null),
            RankingItem(0, 3, 0, null, null)
        )
    }

    /**
     * Each call launches a new coroutine, and earlier loads are not cancelled here.
     */
    fun loadRanking(index: Int, isForce: Boolean) {
        viewModelScope.launch(
            block = FetchRanking(isForce, this, index)
        )
    }

}
