/*
 * Runnable that fetchWealthRankingAlt posts on a failed HTTP call or result code 34567; it chooses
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

class WealthRankingAltSuccessTask(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        ReadTracker.nextReadTimestamp()
        val rc = RcApplication.getInstance()
        // A successful response here means code 34567 was parsed, so errMsg holds the server's
        // error text; otherwise the generic wf string is used.
        val errorMessage = if (response.isSuccessful) {
            holder.value?.errMsg
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.show(rc, errorMessage)
    }
}
