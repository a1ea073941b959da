/*
 * Runnable that bumps CallCounter, then toasts string resource ye on the application instance.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class NetworkErrorToast(requestLog: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
