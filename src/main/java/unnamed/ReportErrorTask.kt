/*
 * Shows the no-network text as a toast through ToastUtils, using the application instance from
 * AppRuntime.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ReportErrorTask(requestLog: RequestRecord?) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // 报错 Toast
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.hel_no_net))
    }
}
