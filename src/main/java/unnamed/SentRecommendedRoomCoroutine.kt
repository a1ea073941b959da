/*
 * Gets recommendation params from RoomRepository and awaits SendRecommendedRoomCoroutine in a
 * child scope. Only a Success whose data is a RecommendResult with type 1 leads to posting a
 * sticky RoomUpdateEvent(-646) on EventBus. Errors, null data and any other type value do nothing.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

class SentRecommendedRoomCoroutine : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = RoomRepository.getRecommendParams()
        val result = coroutineScope(SendRecommendedRoomCoroutine(true, params))
        if (result is Result.Success<*>) {
            (result.data)?.let { data ->
                if ((data as RecommendResult).type == 1) {
                    EventBus.RoomUpdateEvent(-646).also { eventBus ->
                        eventBus.sticky = true
                        EventBus.getDefault().post(eventBus)
                    }
                }
            }
        }
    }
}
