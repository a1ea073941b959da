/*
 * Toasts a response error: the server message from the shared record when the HTTP call succeeded,
 * otherwise the R.string.rh text. The record is read at run time, not when the runnable is built.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

class ShowResponseErrorRunnable(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful)
                requestLog.get()?.serverMessage
            else
                AppRuntime.getStringById(R.string.rh)
        )
    }
}
