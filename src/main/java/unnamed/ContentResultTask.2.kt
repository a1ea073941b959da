/*
 * Runnable that toasts the record's error message if the response succeeded, or the R.string.rh
 * text if not; the record is read only when run executes.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime as DN
import java.util.concurrent.atomic.AtomicReference

class ContentResultTask(val response: Response<*>, val log: AtomicReference<RequestRecord?>) : Runnable {
    override fun run() {
        ToastUtils.showToast(DN.getInstance(), if (response.isSuccessful) log.get()?.errorMessage else DN.getStringById(R.string.rh))
    }
}
