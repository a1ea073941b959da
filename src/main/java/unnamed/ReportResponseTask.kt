/*
 * Toasts the outcome of a response: a successful HTTP response shows the record's errMsg, which
 * may be null, and a failed one shows the generic request-failed text.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class ReportResponseTask(val response: Response<*>, val log: AtomicReference<RequestRecord?>) :
    Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) log.get()?.errMsg else AppRuntime.getStringById(R.string.request_failed)
        )
    }
}
