/*
 * Suspend function object: each invocation reads the controller's current roomId, combines it with
 * the four constructor values through RoomRequestParams, and hands the resulting map to
 * PostRequestWrapper.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import app.runtime.CallCounter

// Builds the timing PK group params and sends them as a room request
class PkTimingRequest(
    private val controller: ImRoomController,
    private val creatorId: Int,
    private val pkId: String,
    private val pkStage: String,
    private val cancelFlag: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params: Map<String, Any> =
            RoomRequestParams.timingPkGroupParams(
                controller.roomId,
                creatorId,
                pkId,
                pkStage,
                cancelFlag
            )
        val requestMode = RequestMode.DEFAULT
        // coroutineScope suspends until the wrapper's block and any children it launches finish,
        // and rethrows their failure here.
        coroutineScope(PostRequestWrapper(true, params))
    }
}
