/*
 * Runnable that toasts the server message from the shared request record when the HTTP response
 * succeeded, otherwise the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class ErrorToastRunnable(
    val response: Response<*>,
    val tag: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.instance,
            if (response.isSuccessful) {
                // The reference and the record's message are read when run, not when constructed.
                tag.get()?.serverMessage
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
        )
    }
}
