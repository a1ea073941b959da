/*
 * Runnable that shows a toast for a finished response. When the HTTP call succeeded, the text is
 * the shared record's serverMessage, read at run time; otherwise it is the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime

class ToastResponseTask(
    private val response: Response<ResponseBody>,
    private val log: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) log.get()?.serverMessage else AppRuntime.getStringById(R.string.rh)
        )
    }
}
