/*
 * Runnable posted to the main thread after a failed HTTP reply or status 34567. It chooses the
 * toast text from the response and the shared record.
 */
package app.room4

import com.ysl.talk.R
import retrofit2.Response
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ShowResponseErrorTask(val response: Response<*>, val holder: ValueHolder<RequestRecord?>) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // HTTP failure shows the wf string, otherwise the record's message. The holder is read at
        // run time, so the message must be set before posting.
        ToastUtil.show(RcApplication.getInstance(), if (!response.isSuccessful) RcApplication.getStringRes(R.string.wf) else holder.value?.message)
    }
}
