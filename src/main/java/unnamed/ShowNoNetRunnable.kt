/*
 * When run, toasts the R.string.ye text using the AppRuntime instance as context.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class ShowNoNetRunnable(requestLog: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
