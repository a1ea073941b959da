/*
 * Suspend function object that builds switch-position params from the controller's roomId and the
 * two indices i and j, then hands them to TimeoutHelper.run inside a SwitchPosCoroutine.
 */
package unnamed

import app.runtime.CallCounter
import kotlinx.coroutines.CoroutineScope

class SwitchPosRequestCoroutine(
  private val controller: ImRoomController,
  private val i: Int,
  private val j: Int
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    val params =
      ParamsBuilder.instance.buildSwitchPosParams(controller.roomId, i, j)
    TimeoutHelper.run(SwitchPosCoroutine(true, params))
  }
}
