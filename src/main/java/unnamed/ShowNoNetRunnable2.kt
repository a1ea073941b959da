/*
 * Shows the R.string.ye string as a toast, with AppRuntime's instance as context.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class ShowNoNetRunnable2(requestLog: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.showToast(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
