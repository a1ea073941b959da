/*
 * Main-thread runnable posted after a recommend call: when the HTTP response succeeded it toasts
 * the server message from the shared record, otherwise the generic wf string.
 */
package room4

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class RecommendListResultToast(
    private val response: Response<*>,
    private val requestRecordHolder: ValueHolder<RequestRecord?>
) : Runnable {
    public override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) requestRecordHolder.value?.message else RcApplication.getStringRes(
                R.string.wf
            )
        )
    }
}
