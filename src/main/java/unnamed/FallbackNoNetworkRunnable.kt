/*
 * Runnable that toasts the R.string.ye resource text using the app instance.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class FallbackNoNetworkRunnable(context: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.instance, AppRuntime.getStringById(R.string.ye))
    }
}
