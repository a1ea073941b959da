/*
 * Main-thread toast posted by RideRequestBody. When the HTTP call succeeded, it shows the record's
 * message, which RideRequestBody sets only for a non-zero status code. Otherwise it shows the
 * generic HTTP failure string.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class SuccessNotifier(private val response: Response<*>, private val valueHolder: ValueHolder<RequestRecord?>) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            (RcApplication.getInstance()),

            if (response.isSuccessful) valueHolder.value?.message else RcApplication.getStringRes(
                R.string.wf
            )
        )
    }
}
