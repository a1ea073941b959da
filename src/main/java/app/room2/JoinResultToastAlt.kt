/*
 * Main-thread runnable with the same choice as JoinResultToast. It shows the generic error string
 * after an HTTP failure, and otherwise the RequestRecord errMsg, which may be null.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil

internal class JoinResultToastAlt(private val response: Response<*>, private val reportData: RequestRecord?) :
    Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val inst = RcApplication.getInstance()
        val msg: String? = if (response.isSuccessful()) {
            reportData?.errMsg
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.show(inst, msg)
    }
}
