/*
 * Runnable that shows a toast for a photo upload response: the message from the shared record when
 * the HTTP call succeeded, otherwise the R.string.rh text.
 */
package unnamed

import com.ysl.talk.R
import okhttp3.ResponseBody
import retrofit2.Response
import app.runtime.AppRuntime as DN
import java.util.concurrent.atomic.AtomicReference

class ShowPhotoUploadErrorTask(
    private val response: Response<ResponseBody?>,
    private val ref: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        ToastUtils.show(
            DN.getInstance(),
            if (response.isSuccessful) ref.get()?.message
            else DN.getStringById(R.string.rh)
        )
    }
}
