/*
 * Runnable that toasts the outcome of a my-collect request; myCollectRoomHttp posts it with the
 * response and its record holder.
 */
package app.room4

import app.common.ReadTracker as ReadCounter
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

internal class MyCollectResponseRunnable(
    private val response: Response<*>,
    private val record: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadCounter.nextReadTimestamp()
        // On HTTP success it shows the record's serverMessage, read when run() executes; otherwise
        // it shows the wf string.
        val message = if (response.isSuccessful()) {
            record.value?.serverMessage
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.showToast(RcApplication.instance, message)
    }
}
