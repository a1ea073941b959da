/*
 * Creates a new, empty MutableLiveData for a RoomData list on every invocation, after updating
 * CallCounter.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object TagsInit : Function0<MutableLiveData<List<RoomData>>> {
    override fun invoke(): MutableLiveData<List<RoomData>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<List<RoomData>>()
    }
}
