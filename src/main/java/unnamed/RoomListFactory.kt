package unnamed

import app.runtime.CallCounter

/**
 * Each call returns a new, separate state holder for a room list.
 */
object RoomListFactory:()->ObservableState<List<ListItem2>> {
    override fun invoke(): ObservableState<List<ListItem2>> {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        return ObservableState<List<ListItem2>>()
    }
    fun createState()= invoke()
}
