/*
 * Main-thread Runnable that toasts the outcome of a finished request: for a successful HTTP
 * response, the message parsed from the body, which is null when no record was attached;
 * otherwise, the wf string.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import okhttp3.ResponseBody
import unnamed.ToastUtil
import unnamed.ValueHolder

class ResponseToastTask(private val response: Response<ResponseBody>, private val holder: ValueHolder<RequestRecord?>) : Runnable {


    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(), if (response.isSuccessful) {
                holder.value?.message
            } else {
                RcApplication.getStringRes(R.string.wf)
            }
        )
    }
}
