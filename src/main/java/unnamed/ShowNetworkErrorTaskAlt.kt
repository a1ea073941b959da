/*
 * Runnable that toasts the outcome of a failed call: the HTTP error string for a non-2xx response,
 * otherwise the server message saved on the shared RequestRecord.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime as DN

class ShowNetworkErrorTaskAlt(
    private val response: Response<ResponseBody>,
    private val logRef: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        val message = if (response.isSuccessful) {
            // Null when no RequestLog was attached to the request.
            logRef.get()?.message
        } else {
            DN.getStringById(R.string.rh)
        }
        ToastUtils.show(DN.getInstance(), message)
    }
}
