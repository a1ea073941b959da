package unnamed

import app.runtime.CallCounter

/**
 * Second supplier of ListEntry list LiveData, separate from NmListSupplier.
 */
object NmListSupplierB : () -> AppLiveData<MutableList<ListEntry>?> {

    override fun invoke(): AppLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createListLiveDataB()
    }

    /**
     * Returns a new instance per call, never one shared with NmListSupplier.
     */
    fun createListLiveDataB(): AppLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return AppLiveData()
    }
}
