package unnamed

import app.runtime.CallCounter

/**
 * Supplier that hands out a fresh, empty list LiveData on each call.
 */
object NmListSupplier : () -> AppLiveData<MutableList<ListEntry>?> {
    override fun invoke(): AppLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createListLiveData()
    }

    /**
     * Returns a new instance each time, so callers never share state through it.
     */
    fun createListLiveData(): AppLiveData<MutableList<ListEntry>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return AppLiveData()
    }
}
