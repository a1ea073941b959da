/*
 * Shows a toast after a mute request: the record's message if the HTTP call succeeded, otherwise a
 * fixed error string. The record is read only when the runnable runs.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class MuteShowMessageRunnable(private val response: Response<*>, private val holder: AtomicReference<RequestRecord?>) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) holder.get()?.message else AppRuntime.getStringById(R.string.rh))
    }
}
