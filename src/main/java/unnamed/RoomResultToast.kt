/*
 * Runnable whose toast text depends on the response: the record's message when HTTP succeeded,
 * otherwise resource rh. logRef is read only when run, so the toast shows whatever the record
 * holds at that moment.
 */
package unnamed

import okhttp3.ResponseBody

import com.ysl.talk.R
import java.util.concurrent.atomic.AtomicReference
import retrofit2.Response
import app.runtime.AppRuntime
import app.runtime.CallCounter

internal class RoomResultToast(
    val response: Response<ResponseBody?>,
    val logRef: AtomicReference<RequestRecord?>
) : Runnable {
    override fun run() {
        CallCounter.readCount = (CallCounter.readCount / 13).inv()
        ToastUtils.showToast(AppRuntime.getInstance(),
            if (response.isSuccessful) {
                logRef.get()?.message
            } else {
                AppRuntime.getStringById(R.string.rh)
            }
        )
    }
}
