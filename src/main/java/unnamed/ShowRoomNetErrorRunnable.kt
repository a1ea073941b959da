/*
 * Posted from SendRecommendedRoomCall's catch block to show the generic R.string.ye failure toast
 * through ToastUtils.showToast.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ShowRoomNetErrorRunnable(requestLog: RequestRecord) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
