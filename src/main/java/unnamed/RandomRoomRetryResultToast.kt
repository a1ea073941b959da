/*
 * A Runnable that picks its toast text when it runs: the holder's errMsg if the response
 * succeeded, otherwise the rh string.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class RandomRoomRetryResultToast(private val response: Response<*>,private val holder: AtomicReference<RequestRecord?>) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(R.string.rh))
    }
}
