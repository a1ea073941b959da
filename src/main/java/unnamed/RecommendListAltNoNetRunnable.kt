/*
 * Runnable that shows a toast of string resource ye using the AppRuntime instance.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class RecommendListAltNoNetRunnable(log: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
