/*
 * Supplies a new MutableLiveData, with no value set, for a nullable ListEntry list. invoke
 * delegates to createListLiveData, and each of the two rewrites the shared CallCounter.readCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object NmListSupplier : () -> MutableLiveData<MutableList<ListEntry>?> {
    override fun invoke(): MutableLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createListLiveData()
    }

    fun createListLiveData(): MutableLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData()
    }
}
