/*
 * Runnable that fetchWealthRanking posts on a failed HTTP call or result code 34567; it chooses
 * which message to toast.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class WealthRankingSuccessTask(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        ReadTracker.nextReadTimestamp()
        val rc = RcApplication.getInstance()
        // A successful response implies code 34567 was parsed, so errMsg carries the server's
        // error text; a failed one falls back to the wf string.
        val errorMessage = if (response.isSuccessful) {
            holder.value?.errMsg
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.show(rc, errorMessage)
    }
}
