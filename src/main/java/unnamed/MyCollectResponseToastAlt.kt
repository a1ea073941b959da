package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Toasts the server message when the HTTP call succeeded and the generic HTTP error text when it
 * did not; a missing RequestRecord gives a null message.
 */
class MyCollectResponseToastAlt(
    private val response: Response<*>,
    private val holder: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context = AppRuntime.getInstance()
        val msg = if (response.isSuccessful) {
            holder.get()?.serverMessage
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.showToast(context, msg)
    }
}
