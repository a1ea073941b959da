/*
 * Toasts the outcome of a finished request: the server's errMsg from the shared record when HTTP
 * succeeded, otherwise the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ResetUserAltErrorToastTask(
    private val response: Response<ResponseBody>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val message = if (response.isSuccessful()) {
            // Read when the task runs, so an errMsg set before posting is seen; null if no record
            // is present.
            log.get()?.errMsg
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(AppRuntime.getInstance(), message)
    }
}
