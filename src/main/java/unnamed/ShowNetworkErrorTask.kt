package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime as DN

/**
 * Shows the server message when the HTTP call succeeded and the generic failure string otherwise.
 */
class ShowNetworkErrorTask(
    private val response: Response<ResponseBody>,
    private val logRef: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        val message = if (response.isSuccessful) {
            // May be null if no RequestLog was attached or the result code was 0.
            logRef.get()?.message
        } else {
            DN.getStringById(R.string.rh)
        }
        ToastUtils.show(DN.getInstance(), message)
    }
}
