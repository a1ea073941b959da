/*
 * Builds mute parameters from the controller's room id, the target id and the mute state. It then
 * sends them through muteResultCoroutine with silent set to true inside a supervisorScope, and the
 * returned Result is dropped.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class MuteCoroutine(
   private val controller: ImRoomController,
   private val targetId: Int,
   private val muteState: Int
) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      val params: Map<String, Any> = ParamsBuilder.buildMuteParams(controller.getRoomId(), targetId, muteState)
      supervisorScope { muteResultCoroutine(true, params) }
   }
}
