/*
 * When run, shows a toast. For a 2xx response it shows the message parseBody stored in the shared
 * RequestRecord, which may be null. Otherwise it shows a fixed string resource.
 */
package unnamed

import com.ysl.talk.R
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class ShowResponseToastRunnable(
    private val response: Response<ResponseBody>,
    private val logObjectHolder: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // The holder is read at run time, so it reflects whatever message was stored before the
        // task was posted.
        ToastUtils.show(AppRuntime.getInstance(), if(response.isSuccessful) logObjectHolder.get()?.message else AppRuntime.getStringById(R.string.rh))
    }
}
