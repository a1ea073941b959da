/*
 * Hands out a new MutableLiveData with no value yet, typed for a nullable ListEntry list. invoke
 * forwards to createListLiveDataB, and both calls rewrite the shared CallCounter.readCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object NmListSupplierB : () -> MutableLiveData<MutableList<ListEntry>?> {

    override fun invoke(): MutableLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createListLiveDataB()
    }

    fun createListLiveDataB(): MutableLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData()
    }
}
