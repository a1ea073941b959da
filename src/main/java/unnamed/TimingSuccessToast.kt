package unnamed

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

// Shows the server error text for a successful response, otherwise the generic request failure text
class TimingSuccessToast(
    private val response: Response<*>,
    private val logHolder: AtomicReference<RequestRecord?>
) : Runnable {

    /**
     * When the response succeeded, the text comes from the log's errorText and is null if there is
     * no log.
     */
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) logHolder.get()?.errMsg else AppRuntime.getStringById(
                R.string.request_failed
            )
        )
    }
}
