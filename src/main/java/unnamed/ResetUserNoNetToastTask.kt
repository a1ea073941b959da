/*
 * Shows a toast with the fixed R.string.ye text; ResetUserCoroutine posts it after a request
 * throws.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ResetUserNoNetToastTask(log: RequestRecord?) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
