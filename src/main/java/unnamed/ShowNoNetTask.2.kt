/*
 * Runnable posted after a thrown request error; it toasts the generic failure string.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime as DN

class ShowNoNetTask(logEntry: LogEntry) : Runnable {

    override fun run() {
        ToastUtils.show(
            DN.getInstance(),
            DN.getStringById(R.string.ye)
        )
    }
}
