/*
 * Runnable that toasts the R.string.ye text when run; its record argument is never read.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class LiveRecommendNoNetToast(log: RequestRecord?) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(
                R.string.ye
            )
        )
    }
}
