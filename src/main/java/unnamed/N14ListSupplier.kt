package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

/**
 * Supplier that hands out a fresh, empty LiveData of RoomData lists.
 */
object N14ListSupplier : () -> MutableLiveData<MutableList<RoomData>?> {
    override fun invoke(): MutableLiveData<MutableList<RoomData>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return createN14ListLiveData()
    }

    /**
     * Returns a new instance per call; its value starts unset until something posts to it.
     */
    fun createN14ListLiveData(): MutableLiveData<MutableList<RoomData>?> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData()
    }
}
