/*
 * Loads pages of gifts of the chosen type into observable data, advancing an offset by each page's
 * item count so later calls fetch the next page.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.runtime.AppRuntime

class GiftLoader : BaseViewModel() {

    private val giftList: Lazy<MutableLiveData<GiftPage>> = lazy { MutableLiveData<GiftPage>() }
    val liveGiftList get() = giftList.value

    /**
     * 礼物类型
     */
    var giftType: Int = 0

    /**
     * 下一页
     */
    var offset = 0

    /**
     * Passing true restarts from the first page; the offset only moves after a successful
     * response, so a failed call requests the same page again.
     */
    fun loadGift(refresh: Boolean) {
        if (refresh) {
            offset = 0
        }
        viewModelScope.launch {
            val params = GiftParams.build(giftType, offset)
            // logged-in users send encrypted parameters
            val ret = if (AppRuntime.getInstance().isLoggedIn) {
                HttpHelper.doGetResponse<GiftPage>(true) {
                    val parts = RequestParams.buildMultipartParams(params)
                    ApiClient.getService().post(parts)
                }
            } else {
                HttpHelper.doGetResponse<GiftPage>(false) {
                    ApiClient.getService().post(params)
                }
            }
            if (ret.isSuccess()) {
                liveGiftList.value = ret.data
                // With offset 20 and 10 items returned, the next call requests from 30.
                offset += ret.data.items.size
            }
        }
    }

}
