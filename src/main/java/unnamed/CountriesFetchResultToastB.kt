package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Shows the server message of a successful call, or the request-failed message, as a toast.
 */
class CountriesFetchResultToastB(
    val response: Response<*>,
    val holder: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context = AppRuntime.getInstance()
        // On a successful response this shows the server message stored in the log entry, which
        // may be null if there is no entry or no message. Otherwise it shows R.string.rh.
        val msg = if (response.isSuccessful) {
            holder.get()?.serverMessage
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(context, msg)
    }
}
