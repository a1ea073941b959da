/*
 * Runnable that shows a toast for a finished request using the application instance as context.
 * When the HTTP response succeeded, the message is the errMsg on the referenced RequestRecord;
 * otherwise it is a fixed string resource.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class SearchAltErrorToastTask(
    private val resp: Response<*>,
    private val ref: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val ctx = AppRuntime.getInstance()
        val msg = if (resp.isSuccessful) {
            ref.get()?.errMsg
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(ctx, msg)
    }
}
