/*
 * Runnable that shows the R.string.ye text as a toast. Its RequestRecord constructor argument is
 * accepted but never kept or read.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Shows the no network message as a toast.
 */
class ShowAltNoNetworkToastTask(requestLog: RequestRecord?) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
