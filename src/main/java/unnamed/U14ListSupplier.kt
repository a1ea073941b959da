/*
 * Gives out a new MutableLiveData, holding no value, for a nullable ListRecord list. invoke goes
 * through createU14ListLiveData, and each of the two rewrites the shared CallCounter.readCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object U14ListSupplier : () -> MutableLiveData<MutableList<ListRecord>?> {
    override fun invoke(): MutableLiveData<MutableList<ListRecord>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createU14ListLiveData()
    }

    fun createU14ListLiveData(): MutableLiveData<MutableList<ListRecord>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData()
    }
}
