/*
 * Same behavior as ErrorToastRunnable: toasts the record's server message for a successful HTTP
 * response, otherwise the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class FallbackErrorToastRunnable(
    val response: Response<*>,
    val tag: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.instance,
            if (response.isSuccessful) {
                // The reference is read at run time, so later writes to the record show.
                tag.get()?.serverMessage
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
        )
    }
}
