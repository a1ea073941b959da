/*
 * Shows a toast when a request finishes: the record's message if the response succeeded, otherwise
 * a fixed string resource.
 */
package app.visitor2

import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class BadgeErrorToast(
    private val response: Response<*>,
    private val recordHolder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        val app = RcApplication.getInstance()
        // A successful response with no record passes a null message to ToastUtil.show.
        val message = if (response.isSuccessful) recordHolder.value?.message else RcApplication.getStringRes(R.string.wf)
        ToastUtil.show(app, message)
    }
}
