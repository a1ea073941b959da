/*
 * Runnable that toasts a request outcome. For a successful HTTP response it shows the record's
 * errMsg, which may be null. Otherwise it shows the fixed string resource wf.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ResponseToastTask(
    private val response: Response<*>,
    private val recordHolder: ValueHolder<RequestRecord?>,
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) {
                recordHolder.value?.errMsg
            } else {
                RcApplication.getStringRes(R.string.wf)
            })
    }
}
