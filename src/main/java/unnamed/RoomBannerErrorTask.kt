/*
 * Shows the no-network text as a toast, using the application instance from AppRuntime.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class RoomBannerErrorTask(requestLog: RequestRecord?) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.hel_no_net))
    }
}
