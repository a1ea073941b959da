/*
 * Shows a toast for a failed response. It uses the record's serverMessage if the HTTP status was
 * successful, else the R.string.rh text. The holder is read only when run.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

class ShowResponseErrorRunnable2(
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
