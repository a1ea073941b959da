/*
 * Runnable that shows a toast with the application instance. After a successful HTTP response it
 * shows the errMsg of the RequestRecord held in the AtomicReference; otherwise it shows the
 * R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

class ErrorToastTaskAlt(
    private val response: Response<*>, holder: AtomicReference<RequestRecord?>
) : java.lang.Runnable {
    private val holder: AtomicReference<RequestRecord?>

    init {
        this.holder = holder
    }

    override fun run() {
        CallCounter.readCount = CallCounter.readCount.div(13).inv()
        // An empty reference or a null errMsg hands null to showToast.
        ToastUtils.showToast(
            AppRuntime.getInstance(),
            if (response.isSuccessful()) holder.get()?.errMsg else AppRuntime.getStringById(
                R.string.rh
            )
        )
    }
}
