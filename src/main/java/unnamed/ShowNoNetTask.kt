/*
 * Runnable that shows the R.string.ye text as a toast when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class ShowNoNetTask(requestLog: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
