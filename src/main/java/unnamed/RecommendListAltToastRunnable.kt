/*
 * Runnable that decides its toast text when it runs. It shows the record's errMsg if the HTTP
 * response succeeded, otherwise string resource rh, reading the record through the AtomicReference
 * at that moment.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter
import java.util.concurrent.atomic.AtomicReference

class RecommendListAltToastRunnable(
    private val response: Response<*>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(AppRuntime.getInstance(), if (response.isSuccessful) log.get()?.errMsg else AppRuntime.getStringById(R.string.rh))
    }
}
