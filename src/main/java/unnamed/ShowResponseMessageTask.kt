/*
 * Runnable that toasts the outcome of a finished call. For a successful HTTP response it shows
 * errMsg from the shared record, read when the task runs; otherwise it shows the generic
 * request-failed string.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class ShowResponseMessageTask(private val response: Response<*>, private val requestLog: AtomicReference<RequestRecord?>) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context = AppRuntime.getInstance()
        val message = if (response.isSuccessful) requestLog.get()?.errMsg else AppRuntime.getStringById(R.string.request_failed)
        ToastUtils.showToast(context, message)
    }
}
