/*
 * Shows the generic R.string.ye toast on the app instance when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class ShowRoomNoNetworkTask(logEntry: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
