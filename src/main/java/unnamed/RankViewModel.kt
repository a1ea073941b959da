package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.runtime.AppRuntime
import kotlinx.coroutines.launch

/**
 * Couple ranking of one type: a first page's top three go to rankList and the user's own pair to myRank; the
 * other entries are the list rows.
 */
class RankViewModel : BaseListHolder<RankResponse.RankEntry>() {
    @JvmField
    var type = 0

    @JvmField
    val myRank = MutableLiveData<RankResponse.RankEntry?>()

    @JvmField
    val rankList = MutableLiveData<List<RankResponse.RankEntry>>()

    override fun loadDatas(page: Int, loadMore: Boolean) {
        viewModelScope.launch {
            val params = RequestParams.buildRequest("couple.getCpRank").apply {
                put("type", type)
                put("page", page + 1)
            }
            val result = requestDispatchCoroutine(AppRuntime.instance.isLoggedIn, params)
            if (result is Result.Success) {
                val items = result.data.rankList.orEmpty()
                if (page == 0) {
                    myRank.value = result.data.self
                    rankList.value = items.take(3)
                    onLoaded(items.drop(3), page, loadMore)
                } else {
                    onLoaded(items, page, loadMore)
                }
            } else if (result is Result.Error) {
                onError(result.errorCode, result.error, 0, loadMore)
            }
        }
    }
}
