/*
 * Runnable with the same logic as ShowCoverResultToast.
 */
package app.room2

import com.ysl.talk.R
import okhttp3.ResponseBody
import retrofit2.Response
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ShowCoverResultToastAlt(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        // A successful reply toasts the record's server message, which is null without a record;
        // otherwise it toasts the wf string.
        val message = if (response.isSuccessful) {
            holder.value?.message
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.showToast(RcApplication.getInstance(), message)
    }
}
