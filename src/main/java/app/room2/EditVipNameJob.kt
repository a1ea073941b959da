/*
 * Sends the view model's VIP name for its room as a room.editVipName action and waits for the
 * result. On success it launches a medal-info reload in the view model's scope and turns edit mode
 * off; otherwise it leaves the view model unchanged.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ApiParams
import unnamed.Result
import app.util.RoomVipViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

internal class EditVipNameJob(private val box: RoomVipViewModel) {
  suspend fun invokeSuspend() {
    // updates the shared read counter
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    // Each step integer-divides by 13 and then inverts the bits, so 26 becomes 2 and then -3.
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val vipNameText = box.vipName.value as String?
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    val args = ApiParams.buildActionParams("room.editVipName")
    args["rid"] = box.roomId
    args["name"] = vipNameText
    val result = coroutineScope {
      doRequest(RcApplication.getInstance().isProductionEnv, args)
    }
    if (result is Result.Success<*>) {
      ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
      box.viewModelScope.launch {
        LoadMedalInfoJob(box).invokeSuspend()
      }
      box.setEditMode(false)
    }
  }
}
