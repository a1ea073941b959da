/*
 * Requests the banner list of type 8 through the action "activity.getBannerListV2", picking one of
 * two wrappers by whether the app runs in production, and on success posts the returned list to
 * the view model; any non-success result is dropped without a post.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiParams
import unnamed.BannerItem
import unnamed.RankingViewModel
import kotlinx.coroutines.coroutineScope
import unnamed.Result

suspend fun bannerListCoroutine(viewModel: RankingViewModel) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val map = ApiParams.buildActionParams("activity.getBannerListV2")
    map["type"] = 8;
    var result: Result<*>? = null

    if (RcApplication.getInstance().isProductionEnv) {
        result = coroutineScope { BannerFetchWrapperCoroutine(true, map).suspendInvoke() }
    } else {
        result = coroutineScope { BannerDirectWrapperCoroutine(false, map).suspendInvoke() }
    }

    when (result) {
        is Result.Success<*> -> {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            // The Success data must be a List or null, since any other payload fails the cast
            // below with a ClassCastException.
            val babyCardList = (result as? Result.Success<*>)?.data
            (viewModel.bannerData.value.postValue(babyCardList as List<BannerItem>?))
        }
    }
}
