/*
 * Posts a user event with code 200 and the given value, using the room's user or a new CacheUser
 * when none is set.
 */
package unnamed

import app.runtime.CallCounter

class LuckyNumSendCoroutine(private val imRoomController: ImRoomController, private val value:Int) {

    suspend fun invoke() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        MainDispatcher.getInstance().postUserEvent(200, imRoomController.getRoomInfo()?.user?:CacheUser(), value)
    }
}
