/*
 * Builds call-fans parameters from the controller's room id and the current user's id. It then
 * runs a RoomPostSender, built with true and those parameters, inside a supervisorScope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.supervisorScope
import app.runtime.CallCounter

class StartCallFansCoroutine(private val controller: ImRoomController) : suspend (CoroutineScope) -> Unit {
   override suspend fun invoke(scope: CoroutineScope) {
      CallCounter.readCount = (CallCounter.readCount / 13).inv()
      val params: Map<String, Any> = ParamsBuilder
         .buildCallFansParams(controller.getRoomId(), AppContext2.currentUser().userId())
      supervisorScope(RoomPostSender(true, params))
   }
}
