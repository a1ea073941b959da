package unnamed

import app.runtime.CallCounter

/**
 * Supplier that hands out a fresh, empty LiveData of ListRecord lists.
 */
object U14ListSupplier : () -> AppLiveData<MutableList<ListRecord>?> {
    override fun invoke(): AppLiveData<MutableList<ListRecord>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createU14ListLiveData()
    }

    /**
     * Returns a new instance per call; its value starts unset until something posts to it.
     */
    fun createU14ListLiveData(): AppLiveData<MutableList<ListRecord>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return AppLiveData()
    }
}
