/*
 * Toast posted by UserSearchFetch: a failed HTTP response shows the rh string, and otherwise it
 * shows the serverMessage on the shared record, which may be null.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class UserSearchResultToast(
    val response: Response<*>,
    val holder: AtomicReference<RequestRecord?>,
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) holder.get()?.serverMessage else AppRuntime.getStringById(R.string.rh)
        )
    }
}
