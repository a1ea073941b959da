/*
 * Runnable posted by countryAltRequest that toasts either the server message or the generic HTTP
 * error string.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.ToastUtil
import unnamed.ValueHolder
import unnamed.RequestRecord

class CountryAltResponseToast(
    private val response: Response<*>,
    private val record: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // A 2xx response only gets here with result code 34567, which is non-zero, so the message
        // was already stored.
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) record.value?.message
            else RcApplication.getStringRes(R.string.wf)
        )
    }
}
