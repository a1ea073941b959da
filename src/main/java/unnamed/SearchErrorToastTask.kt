/*
 * Runnable that SearchRoomsWrapper posts after a search request. It shows the RequestRecord's
 * errMsg when the HTTP response succeeded, and a fixed string resource when it did not.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class SearchErrorToastTask(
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
