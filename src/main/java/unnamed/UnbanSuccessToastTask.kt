package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

/**
 * Shows the server's error text, or a generic failure text when the HTTP call failed.
 */
class UnbanSuccessToastTask(
    val response: Response<*>,
    val tag: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val context = AppRuntime.getInstance()
        // Reads the tag when the task runs, so it shows the error that was stored before posting;
        // a missing tag gives a null message.
        val message = if (response.isSuccessful) {
            tag.get()?.message
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(context, message)
    }
}
