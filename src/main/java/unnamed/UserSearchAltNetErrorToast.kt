/*
 * Shows the ye string resource as a toast on the application instance; the RequestRecord argument
 * does not change the text.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime
import app.runtime.CallCounter

class UserSearchAltNetErrorToast(requestLog: RequestRecord?) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
