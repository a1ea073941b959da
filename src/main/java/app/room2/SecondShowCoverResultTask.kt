/*
 * Runnable that shows a toast for a request's outcome. When the HTTP call succeeded it shows the
 * httpMsg of the RequestRecord held in holder; otherwise it shows the wf string. A missing record
 * yields null text.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import kotlin.jvm.internal.Ref
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil

class SecondShowCoverResultTask (
    private val response: Response<*>,
    private val holder: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val str = if (this.response.isSuccessful()) (holder.element as RequestRecord?)?.httpMsg
        else RcApplication.getStringRes(R.string.wf)
        ToastUtil.show(RcApplication.getInstance(), str)
    }
}
