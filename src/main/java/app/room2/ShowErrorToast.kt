/*
 * Runnable posted to the main thread that shows a toast: the record's serverMessage if the HTTP
 * call succeeded, else the request-failed string. The holder is read when run, not when
 * constructed.
 */
package app.room2

import com.ysl.talk.R
import retrofit2.Response
import app.common.ReadTracker as CHU
import app.common.RcApplication as DN
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ShowErrorToast(private val response: Response<*>, private val holder: ValueHolder<RequestRecord?>): Runnable {
    override fun run() {
        CHU.readCount = (CHU.readCount / 13).inv()
        val app = DN.getInstance()
        val s = if (response.isSuccessful) holder.value?.serverMessage else DN.getStringById(R.string.net_request_failed)
        ToastUtil.show(app, s)
    }

}
