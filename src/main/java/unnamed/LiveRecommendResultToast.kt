/*
 * Runnable that toasts the record's errMsg if the response succeeded, otherwise the R.string.rh
 * text; the holder is read only when run() executes.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

class LiveRecommendResultToast(
    private val response: Response<*>,
    private val holder: AtomicReference<RequestRecord?>
) :
    Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) holder.get()?.errMsg else AppRuntime.getStringById(
                R.string.rh
            )
        )
    }
}
