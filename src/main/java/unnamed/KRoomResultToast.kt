/*
 * A Runnable that picks a toast message from a Retrofit Response and shows it through ToastUtils.
 * If the HTTP call succeeded, the message is the RequestRecord's errMsg. If it failed, the message
 * is the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class KRoomResultToast(
    private val response: Response<*>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        val runtime = AppRuntime.getInstance()
        val message = if (response.isSuccessful) {
            // Null when there is no RequestRecord or no recorded error message.
            log.get()?.errMsg
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(runtime, message)
    }
}
