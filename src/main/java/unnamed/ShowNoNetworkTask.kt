/*
 * Runnable that shows the no-network string as a toast, using the application instance as context.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ShowNoNetworkTask(requestLog: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.hel_no_net))
    }
}
