/*
 * Posts a user event carrying an error result's code and the room user.
 */
package unnamed

import app.runtime.CallCounter

class LuckyNumResultCoroutine(private val result: Result<Map<String, Any>>, private val imRoomController: ImRoomController
) {

    suspend fun invoke() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The result must be a Result.Error; any other kind throws ClassCastException here.
        MainDispatcher.getInstance().postUserEvent((result as Result.Error<*>).errorCode, imRoomController.getRoomInfo()?.user?:CacheUser(), 0)
    }
}
