/*
 * Toast runnable: when the response was successful, it shows the message stored in the shared
 * request record, which may be null. Otherwise it shows a fixed error string. The record is read
 * at run time, not when the runnable is built.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class StartCallFansShowMessageRunnable(private val response: Response<*>, private val holder: AtomicReference<RequestRecord?>) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) {
                holder.get()?.message
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
        )
    }
}
