/*
 * Supplies a new, empty MutableLiveData<RoomInfo> each time it is invoked.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

object RoomInfoLiveDataFactory : Function0<MutableLiveData<RoomInfo>> {

    override fun invoke(): MutableLiveData<RoomInfo> {
        return MutableLiveData()
    }
}
