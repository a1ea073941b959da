/*
 * Builds join-mic parameters from the controller's room id plus the seat position, type, action
 * and flag. It then sends JoinMicRequest in a supervisor scope, so a failure there does not cancel
 * the caller.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class JoinMicCoroutine(private val imRoomController: ImRoomController, private val position: Int, private val type: Int, private val action: Int, private val flag: Int) {

    suspend fun invoke(scope: CoroutineScope) {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val params = ParamsBuilder.buildJoinMicParams(imRoomController.getRoomId(), position, type, action, flag)
        supervisorScope { JoinMicRequest(true,params).invoke() }
    }
}
