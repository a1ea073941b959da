/*
 * Toggles whether the current cover product is in use. It marks the view model busy, sends
 * mall.useCover with the flipped used value, the room cover id and the product id, then clears the
 * busy flag. On success it flips the product's local status, shows the matching toast, and hands a
 * clone of the product to the view model as the new state.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import app.core.RequestSigner
import kotlinx.coroutines.coroutineScope
import unnamed.ApiParams

internal suspend fun useCoverCoroutine(viewModel: RoomCoverViewModel) {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val product: unnamed.MallProduct = viewModel.getCurrentCoverState()
    viewModel.setUseCoverFlag(true)
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Status 1 means in use, so the request asks for 0; any other status asks for 1.
    val isUsed = if (product.getUseStatus() == 1) 0 else 1
    val productId = product.getProductId()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()

    val params = ApiParams.buildActionParams("mall.useCover")
    params.put("used", isUsed)
    params.put("rid", viewModel.coverId)
    params.put("id", productId)

    val result: unnamed.Result<Any> = if (RcApplication.getInstance().isProductionEnv()) {
        // 仅读取，不使用
        RequestSigner.plainRetrofit
        coroutineScope { postCoverFallback(true, params) }
    } else {
        RequestSigner.plainRetrofit
        coroutineScope { postCoverFallback(false, params) }
    }
    // The busy flag is cleared whether the request succeeds or fails.
    viewModel.setUseCoverFlag(false)
    if (result is unnamed.Result.Success<*>) {
        if (product.getUseStatus() == 1) {
            product.setUseStatus(0)
            unnamed.ToastUtil.show(RcApplication.getInstance(), com.ysl.talk.R.string.id)
        } else {
            product.setUseStatus(1)
            unnamed.ToastUtil.show(RcApplication.getInstance(), com.ysl.talk.R.string.alj)
        }
        // A clone rather than the mutated instance is passed to setCoverState.
        val newState = product.clone()
        viewModel.setCoverState(newState)
    }
}

internal suspend fun applyRoomCover(viewModel: RoomCoverViewModel) = useCoverCoroutine(viewModel)
