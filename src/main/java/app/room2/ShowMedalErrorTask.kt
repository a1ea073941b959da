/*
 * Shows a toast after a failed medal-info call. It uses the server's message when HTTP succeeded
 * and a generic string resource otherwise.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder
import com.ysl.talk.R
import retrofit2.Response

internal class ShowMedalErrorTask(
  private val response: Response<*>,
  private val recordHolder: ValueHolder<RequestRecord>
) : Runnable {
  override fun run() {
    // updates the shared read counter
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ToastUtil.show(
      RcApplication.getInstance(),
      if (response.isSuccessful) recordHolder.value?.message else RcApplication.getStringRes(R.string.wf)
    )
  }
}
