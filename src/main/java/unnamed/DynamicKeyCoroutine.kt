/*
 * Builds parameters from the room's id and runs GetDynamicKeyWrapper with its flag set to true in
 * a child coroutine scope. Only a Success whose map holds a non-null agoraKey entry makes the room
 * send a ScopeLogger event.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class DynamicKeyCoroutine(private val room: ImRoomController) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        val params = ParamsBuilder.buildParams(room.roomId)
        val result = coroutineScope(GetDynamicKeyWrapper(true, params))
        if (result is Result.Success<*>) {
            @Suppress(
                "UNCHECKED_CAST"
            )
            val data = (result as Result.Success<Map<String, Any>?>).value
            // Null data, a missing key or any non-Success result leaves the room untouched.
            if (data != null && data["agoraKey"] != null) {
                room.sendResEvent(ScopeLogger())
            }
        }
    }
}
