/*
 * Creates a new, empty MutableLiveData for a RankingItem2 list on every invocation, after updating
 * CallCounter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object RoomsInit : Function0<MutableLiveData<List<RankingItem2>>> {
    override fun invoke(): MutableLiveData<List<RankingItem2>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<List<RankingItem2>>()
    }
}
