/*
 * Loads a user's medal list into `GiftViewModel`. It builds the `medal.getSomeUserMedalList`
 * action with a `touid` taken from `giftType`, then fetches it through `badgeFetchCoroutine` with
 * the environment's production flag. Only a successful result's data is posted to `giftState`.
 * `LoadBadgeCoroutine` exposes the load as an invokable object.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import app.core.RequestSigner

import unnamed.ApiParams
import unnamed.LiveDataBase
import unnamed.Result
import kotlinx.coroutines.coroutineScope

private suspend fun GiftViewModel.loadBadgeCoroutine() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val count = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = count
    val toUid = giftType
    ReadTracker.readCount = (count / 13).inv()
    val params = ApiParams.buildActionParams("medal.getSomeUserMedalList").apply {
        put("touid", toUid)
    }
    // Both branches make the same call; only the `prod` flag passed as `silent` differs.
    val result = if (RcApplication.getInstance().isProductionEnv()) {
        val retrofit = RequestSigner.plainRetrofit
        coroutineScope { badgeFetchCoroutine(true, params) }
    } else {
        val retrofit = RequestSigner.plainRetrofit
        coroutineScope { badgeFetchCoroutine(false, params) }
    }
    // Errors are dropped here and `giftState` keeps its old value. `postValue` lets the update
    // come from any thread.
    if (result.isSuccess()) {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        giftState.postValue((result as Result.Success<*>).data)
    }
}

class LoadBadgeCoroutine(private val owner: GiftViewModel) {
    suspend operator fun invoke() = owner.loadBadgeCoroutine()
}
