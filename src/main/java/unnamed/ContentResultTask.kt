/*
 * Toast task posted by announceNetworkCall: for a successful HTTP response it shows the errMsg the
 * parse stored on the record, otherwise the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class ContentResultTask(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        // Both the context and the record are read only when run() executes.
        val context = AppRuntime.getInstance()
        val toastText =
            if (response.isSuccessful) {
                // This is null when no RequestRecord was attached.
                requestLog.get()?.errMsg
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
        ToastUtils.show(context, toastText)
    }
}
