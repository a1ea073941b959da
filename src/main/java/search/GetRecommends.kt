/*
 * Fetches search recommendations for UserSearchViewModel by building the "search.recommend" action
 * parameters and sending them through one of two post functions, chosen by environment.
 */
package search

import app.core.RequestSigner
import app.room4.UserSearchViewModel
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ApiParams
import unnamed.Result
import unnamed.awaitResult

suspend fun UserSearchViewModel.getRecommends() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val map = ApiParams.buildActionParams("search.recommend")
    val retrofit = RequestSigner.plainRetrofit
    // Production passes true to doPostResponseAlt; other environments pass false to
    // doPostResponse.
    val resu = if (RcApplication.getInstance().isProductionEnv()) {
        awaitResult { doPostResponseAlt(true, map) }
    } else {
        awaitResult { doPostResponse(false, map) }
    }
    // An error result is dropped here, so pendingResults keeps its previous value.
    if (resu is Result.Success<*>) {
        pendingResults.value.value = resu.data
    }
}
