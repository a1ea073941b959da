/*
 * Toasts a ranking request's outcome on the main thread, reading the holder at run time once
 * parseBody has written to it.
 */
package app.room4

import com.ysl.talk.R
import retrofit2.Response
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class ShowRankingResultTask(private val response: Response<*>, private val holder: ValueHolder<RequestRecord?>) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // A successful response means code 34567 triggered the post, so the server message is
        // shown, while a failed response shows the generic HTTP string.
        val message = if (response.isSuccessful) {
            holder.value?.message
        } else {
            RcApplication.getStringRes(R.string.wf)
        }

        ToastUtil.show(RcApplication.getInstance(), message)
    }
}
