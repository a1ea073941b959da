/*
 * Creates a new, empty MutableLiveData for a BannerItem list on every invocation, after updating
 * CallCounter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object RecommendBannerInit : Function0<MutableLiveData<List<BannerItem>>> {
    override fun invoke(): MutableLiveData<List<BannerItem>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<List<BannerItem>>()
    }
}
