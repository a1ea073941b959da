/*
 * Toasts a request's outcome when run: the record's errMsg if HTTP succeeded, otherwise the
 * R.string.rh text. The record is read at run time, so errMsg written before posting is shown.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ResetUserErrorToastTask(
    private val response: Response<ResponseBody>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        val message = if (response.isSuccessful()) {
            log.get()?.errMsg
        } else {
            AppRuntime.getStringById(R.string.rh)
        }
        ToastUtils.show(AppRuntime.getInstance(), message)
    }
}
