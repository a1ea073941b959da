/*
 * Main-thread runnable that toasts the outcome of a failed or flagged join call. For an HTTP
 * failure it shows the generic error string; otherwise it shows the record's errMsg, which is null
 * if no record was attached.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil

internal class JoinResultToast(private val response: Response<*>, private val reportData: RequestRecord?) :
    Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val inst = RcApplication.getInstance()
        val msg: String? = if (response.isSuccessful()) {
            // JoinMemberRequest sets errMsg to the server message only when response_status was
            // nonzero.
            reportData?.errMsg
        } else {
            RcApplication.getStringRes(R.string.wf)
        }

        ToastUtil.show(inst, msg)
    }
}
