/*
 * Builds a new, empty MutableLiveData for a list of RoomData on each invoke or createState call,
 * after rewriting CallCounter.readCount.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import app.runtime.CallCounter

object MemberListFactory:()->MutableLiveData<List<RoomData>> {
    override fun invoke(): MutableLiveData<List<RoomData>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return MutableLiveData<List<RoomData>>()
    }
    fun createState() = invoke()
}
