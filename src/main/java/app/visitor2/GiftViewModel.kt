/*
 * Sends a user-gift request for the current gift type and page index inside viewModelScope, and
 * posts the data of a successful result to recordState.
 */
package app.visitor2

import androidx.lifecycle.viewModelScope
import app.common.RcApplication
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import unnamed.BaseViewModel
import unnamed.LiveDataBase
import unnamed.MiscUtils
import unnamed.Result

class GiftViewModel : BaseViewModel() {
    val giftState by lazy { LiveDataBase<Any>() }
    val badgeState by lazy { LiveDataBase<Any>() }
    val recordState by lazy { LiveDataBase<Any>() }
    private var pageIndex = 1
    /**
     * This is read when the request is built, so set it before calling loadGift.
     */
    var giftType = 0

    fun loadGift(clear: Boolean) {
        // When clear is true, paging resets to page 1; otherwise the current pageIndex is sent
        // again.
        if (clear)
            pageIndex = 1

        viewModelScope.launch {
            val params = MiscUtils.buildSomeUserGiftRequest(giftType, pageIndex)

            val result = if (RcApplication.getInstance().isProductionEnv()) {
                giftLoadWrapper(true, params)
            } else {
                giftLoadDispatch(false, params)
            }

            // A failed result is ignored; only success data reaches recordState.
            if (result.isSuccess()) {
                val gifts = (result as Result.Success<*>).data
                recordState.value = gifts
            }
        }
    }
}
