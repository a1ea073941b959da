/*
 * Runnable that shows a toast with a fixed string resource, using the application instance as
 * context.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class SearchAltNoNetToastTask(
    req: RequestRecord
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
