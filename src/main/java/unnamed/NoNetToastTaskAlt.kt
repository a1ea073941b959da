/*
 * Runnable that, when run, shows a toast through ToastUtils with the application instance and the
 * R.string.ye string.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

// 弹出网络异常 Toast
class NoNetToastTaskAlt(log: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
