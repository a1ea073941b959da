/*
 * Runnable toasting a failed response: the HTTP error string for non-2xx, otherwise the message
 * stored in logRef's RequestRecord, which is read when run rather than when built.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime as DN

class ShowRegionErrorTask(
    private val response: Response<ResponseBody>,
    private val logRef: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        val message = if (response.isSuccessful) {
            // Null if the request carried no RequestLog.
            logRef.get()?.message
        } else {
            DN.getStringById(R.string.rh)
        }
        ToastUtils.show(DN.getInstance(), message)
    }
}
