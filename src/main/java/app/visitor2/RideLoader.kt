/*
 * Fetches a user's car frame through the mall.getSomeUserCarFrame action and publishes a
 * successful CarFrameResult to the owner's badgeState. Failures are not published, so badgeState
 * keeps its previous value.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import app.im.CarFrameResult
import unnamed.ApiParams
import unnamed.LiveDataBase
import unnamed.Result
import kotlinx.coroutines.coroutineScope

class RideLoader(private val owner: GiftViewModel) {
    suspend operator fun invoke() {
        val params = ApiParams.buildActionParams("mall.getSomeUserCarFrame")
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val toUid = owner.giftType
        params["touid"] = toUid
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

        // Production builds go through RideRequestFirst with first set to true, and other builds
        // use RideRequest with false. RideRequestBody copies that flag into the request record's
        // silent field.
        val result: Result<Any> = if (RcApplication.getInstance().isProductionEnv) {
            coroutineScope { RideRequestFirst(true, params).invoke() }
        } else {
            coroutineScope { RideRequest(false, params).invoke() }

        }
        if(result.isSuccess()) {
            ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
            owner.badgeState.setValue((result as Result.Success<*>).data as CarFrameResult)
        }
    }
}
