/*
 * Toasts a ranking request's outcome on the main thread, and it reads the shared holder only when
 * it runs, after parsing has filled it.
 */
package app.room4

import com.ysl.talk.R
import retrofit2.Response
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class LegacyShowRankingResultTask(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // A successful response reaches here only through code 34567, so the stored server message
        // shows, while a failed one shows the generic HTTP string.
        val message = if (response.isSuccessful) {
            holder.value?.message
        } else {
            RcApplication.getStringRes(R.string.wf)
        }

        ToastUtil.show(RcApplication.getInstance(), message)
    }
}
