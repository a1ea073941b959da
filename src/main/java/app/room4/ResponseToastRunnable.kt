/*
 * Shows a toast for a finished request: the generic HTTP error text when the response was
 * unsuccessful, otherwise the message stored on the request record, which may be null.
 */
package app.room4

import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ResponseToastRunnable(private val response: Response<*>, private val requestRecord: ValueHolder<RequestRecord?>) : Runnable {

    override fun run() {
        val text = if (!response.isSuccessful) {
            RcApplication.getStringById(R.string.http_error)
        } else {
            requestRecord.value?.message
        }
        ToastUtil.show(RcApplication.getInstance(), text);
    }
}
