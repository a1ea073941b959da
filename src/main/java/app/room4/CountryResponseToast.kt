/*
 * Runnable posted by countryListRequest to the main thread that toasts either the server message
 * or the generic HTTP error string.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.ToastUtil
import unnamed.ValueHolder
import unnamed.RequestRecord

/**
 * Shows the server message, or a generic error when the HTTP call itself failed.
 */
class CountryResponseToast(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) {
                // The message is read when run() executes. A 2xx response is only posted here with
                // result code 34567, which is non-zero, so countryListRequest has already stored
                // the server message in this holder.
                holder.value?.message
            } else {
                RcApplication.getStringRes(R.string.wf)
            }
        )
    }
}
