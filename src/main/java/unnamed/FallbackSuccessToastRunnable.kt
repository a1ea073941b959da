/*
 * Runnable that toasts the shared record's message if the response succeeded, or the R.string.rh
 * text if it failed. The record is read when the runnable runs, not when it is built.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

class FallbackSuccessToastRunnable(
    private val response: Response<*>,
    private val recorder: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) recorder.get()?.message else AppRuntime.getStringById(R.string.rh)
        )
    }

}
