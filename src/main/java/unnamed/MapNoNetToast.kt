/*
 * Runnable that, when run, shows the R.string.ye text as a toast through ToastUtils with the app
 * runtime instance.
 */
package unnamed

import app.runtime.AppRuntime
import app.runtime.CallCounter
import com.ysl.talk.R

class MapNoNetToast constructor(
  requestLog: RequestRecord
) : Runnable {

  override fun run() {
    CallCounter.readCount = (CallCounter.readCount / 13).inv()
    ToastUtils.show(
      AppRuntime.getInstance(),
      AppRuntime.getStringById(R.string.ye)
    )
  }

}
