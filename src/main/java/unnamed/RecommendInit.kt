/*
 * Creates a new, empty MutableLiveData holding a single RecommendData on every invocation, after
 * updating CallCounter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object RecommendInit : Function0<MutableLiveData<RecommendData>> {
    override fun invoke(): MutableLiveData<RecommendData> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<RecommendData>()
    }
}
