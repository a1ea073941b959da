/*
 * Shows the toast for the plain recommend path. If HTTP succeeded it shows the recorded server
 * message; otherwise it shows R.string.rh.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

class PlainErrorToastTask(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) requestLog.get()?.message
            else AppRuntime.getStringById(R.string.rh)
        )
    }
}
