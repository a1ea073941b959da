/*
 * Toast runnable that shows the server errMsg from the shared record when the HTTP call succeeded,
 * and the R.string.rh text when it did not.
 */
package unnamed

import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.ysl.talk.R
import retrofit2.Response
import java.util.concurrent.atomic.AtomicReference

class BlockadeSuccessToast constructor(
  private val response: Response<*>,
  private val holder: AtomicReference<RequestRecord?>
) : Runnable {

  override fun run() {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    ToastUtils.show(
      AppRuntime.getInstance(),
      if (response.isSuccessful) holder.get()?.errMsg
      else AppRuntime.getStringById(R.string.rh)
    )
  }

}
