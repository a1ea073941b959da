/*
 * Runnable that shows the generic failure string as a toast when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime as DN

class ShowRegionNoNetTask(logEntry: RequestRecord) : Runnable {

    override fun run() {
        ToastUtils.show(
            DN.getInstance(),
            DN.getStringById(R.string.ye)
        )
    }
}
