/*
 * A runnable that toasts the record's errMsg when the HTTP call succeeded, or R.string.rh when it
 * failed. The record is read only when run executes.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime

internal class ShowResponseToast(
    private val response: Response<*>,
    private val logHolder: AtomicReference<RequestRecord?>,
) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(), if (response.isSuccessful)
                logHolder.get()?.errMsg
            else
                AppRuntime.getStringById(R.string.rh)
        )
    }
}
