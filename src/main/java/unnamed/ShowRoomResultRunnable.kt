/*
 * Posted by SendRecommendedRoomCall when the server code is 34567 or the HTTP status is not 2xx.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class ShowRoomResultRunnable(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // For a 2xx response the text is the server message stored on the record, or null without
        // one. Otherwise it is R.string.rh.
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful) requestLog.get()?.message else AppRuntime.getStringById(R.string.rh)
        )
    }
}
