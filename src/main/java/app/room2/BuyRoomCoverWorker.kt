/*
 * Buys the current room cover by posting a mall.buyRoomCover action with the cover id as both rid
 * and id. The production environment sends it through coverRequestWrapper and any other
 * environment through secondCoverRequestWrapper. On a success result it updates the count,
 * publishes a copy of the cover state, shows a toast and refreshes.
 */
package app.room2

import app.bottle.StringUtils
import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import kotlinx.coroutines.coroutineScope
import unnamed.ApiParams
import unnamed.Result
import unnamed.ToastUtil

internal suspend fun RoomCoverViewModel.performBuyRoomCover() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val coverState = getCurrentCoverState()
    // The flag is set before the request and is cleared only when the result is a success.
    setUseCoverFlag(true)

    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val coverId = coverState.getId()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val params = ApiParams.buildActionParams("mall.buyRoomCover").also {
        it["rid"] = coverId
        it["id"] = coverId
    }
    val resultObj = if (RcApplication.getInstance().isProductionEnv()) {
        coroutineScope { coverRequestWrapper(true, params) }
    } else {
        coroutineScope { secondCoverRequestWrapper(false, params) }
    }

    if (resultObj is Result.Success<*>) {
        setUseCoverFlag(false)

        val quantity = coverState.getQuantity()
        // The new count is the parsed price plus the quantity; for example, price "3" and quantity
        // 2 give 5.
        coverState.setCount(StringUtils.parseIntOrZero(coverState.getPrice()) + quantity)
        val newCoverState = coverState.clone()
        setCoverState(newCoverState)
        ToastUtil.show(RcApplication.getInstance(), R.string.hb)

        refresh()
    }
}
