/*
 * A Runnable used after a live-room search. It shows the recorded errMsg when the HTTP call
 * succeeded, and the R.string.rh text when it did not.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class LiveRoomResultToast(
    private val response: Response<*>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        val runtime = AppRuntime.getInstance()
        val message = if (response.isSuccessful) {
            // May be null if the request carried no RequestRecord tag.
            log.get()?.errMsg
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(runtime, message)
    }
}
