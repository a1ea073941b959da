/*
 * Toast shown after a reply whose code is 34567 or whose HTTP status failed.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class CharmShowResponseMessage(private val response: Response<*>, private val log: AtomicReference<RequestRecord?>) : Runnable {

    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // A successful reply shows the record's message, which is set only for non-zero codes. A
        // failed one shows the R.string.rh text.
        ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) {
            log.get()?.message
        } else AppRuntime.getStringById(R.string.rh))
    }
}
