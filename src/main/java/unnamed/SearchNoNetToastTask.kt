/*
 * Runnable that SearchRoomsWrapper posts after a request throws; it shows a toast with a fixed
 * string resource.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class SearchNoNetToastTask(
    req: RequestRecord
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
