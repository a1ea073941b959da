/*
 * Runnable that toasts the error text of the held RequestRecord when the response was successful,
 * or the R.string.rh text otherwise.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ShowResponseMessageTask(
    private val response: Response<ResponseBody>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        // With a null record on a successful response, the text passed to showToast is null.
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful()) log.get(
            )?.error else AppRuntime.getStringById(
                R.string.rh
            )
        )
    }
}
