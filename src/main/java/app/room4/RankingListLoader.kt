/*
 * Builds three placeholder ranking entries, each with a string-resource name, a drawable and three
 * sample image URLs. It then requests "room.getTop3RankDataV2" and, on success, overwrites the
 * entries' images in order with the lists from the response map. The result is then published to
 * viewModel.rankingData. On an error result the view model is left untouched.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope
import unnamed.ApiParams
import unnamed.RankingItem
import unnamed.RankingViewModel
import unnamed.Result
import unnamed.RankingListRequest

internal suspend fun loadRankingList(viewModel: RankingViewModel) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // The list order sets ranks 1 to 3 and also decides which response list each entry receives.
    val rankList = ArrayList<RankingItem>()
    val rankName1 = RcApplication.getStringRes(R.string.ad_)
    val pic1 = arrayListOf(
        "https://picsum.photos/400/400?random=76",
        "https://picsum.photos/400/400?random=86",
        "https://picsum.photos/400/400?random=96"
    )

    val rankName2 = RcApplication.getStringRes(R.string.amk)
    val pic2 = arrayListOf(
        "https://picsum.photos/400/400?random=33",
        "https://picsum.photos/400/400?random=43",
        "https://picsum.photos/400/400?random=53"
    )

    val rankName3 = RcApplication.getStringRes(R.string.iw)
    val pic3 = arrayListOf(
        "https://picsum.photos/400/400?random=22",
        "https://picsum.photos/400/400?random=17",
        "https://picsum.photos/400/400?random=145"
    )

    rankList.add(RankingItem(1, R.drawable.o_, rankName1, pic1))
    rankList.add(RankingItem(2, R.drawable.oa, rankName2, pic2))
    rankList.add(RankingItem(3, R.drawable.o9, rankName3, pic3))

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("room.getTop3RankDataV2")
    // Production runs the cached variant with fromCache true, and other environments pass false.
    val result = if (RcApplication.getInstance().isProductionEnv()) {
        coroutineScope { rankingListCachedDispatch(true, params) }
    } else {
        coroutineScope { rankingListDispatch(false, params) }
    }
    if (result is Result.Success) {
        // The success data must be a ConcurrentHashMap, or the cast throws. Its values are taken
        // in the map's iteration order, not sorted by key.
        val data = (result.data as ConcurrentHashMap<*, *>).values
        var idx = 0
        for (obj in data) {
            // Extra values past the third are ignored. If fewer arrive, the remaining entries keep
            // their sample URLs. For example, with two lists, entries 1 and 2 change and entry 3
            // keeps pic3.
            if (idx < rankList.size) {
                rankList[idx].setImages(obj as MutableList<String>)
            }
            idx++
        }
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        viewModel.rankingData.value.setValue(rankList)
    }
}

/**
 * Both extensions build the same RankingListRequest from fromCache and params and differ only in
 * name.
 */
internal suspend fun kotlinx.coroutines.CoroutineScope.rankingListCachedDispatch(fromCache: Boolean, params: Map<String, Any?>) = RankingListRequest(fromCache, params).invoke(this)

internal suspend fun kotlinx.coroutines.CoroutineScope.rankingListDispatch(fromCache: Boolean, params: Map<String, Any?>) = RankingListRequest(fromCache, params).invoke(this)
