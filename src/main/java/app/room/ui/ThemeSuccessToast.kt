/*
 * Runnable posted by ThemeNetworkRequest when HTTP failed or the result code is 34567. If HTTP
 * succeeded, it toasts the server message stored on the record; otherwise it toasts the wf string.
 */
package app.room.ui

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ThemeSuccessToast(
    private val response: Response<*>,
    private val record: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(),
            if (response.isSuccessful) {
                record.value?.message
            } else {
                RcApplication.getStringRes(R.string.wf)
            })
    }
}
