package unnamed

import app.runtime.CallCounter

/**
 * Each call returns a new, separate state holder for a member list.
 */
object MemberListFactory:()->ObservableState<List<RoomData>> {
    override fun invoke(): ObservableState<List<RoomData>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ObservableState<List<RoomData>>()
    }
    fun createState() = invoke()
}
