/*
 * Runnable that toasts the record's errMsg when the HTTP response succeeded, and the R.string.rh
 * text otherwise. The record is read through the AtomicReference when run executes.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Shows the response error message as a toast.
 */
class ShowAltResponseToastTask(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful) requestLog.get()?.errMsg else AppRuntime.getStringById(R.string.rh)
        )
    }
}
