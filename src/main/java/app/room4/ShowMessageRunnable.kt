/*
 * Shows a main-thread toast for a finished request: the record's server error message if the HTTP
 * call succeeded, or else the generic HTTP failure string.
 */
package app.room4

import com.ysl.talk.R
import retrofit2.Response
import app.common.RcApplication
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

class ShowMessageRunnable(
    private val response: Response<*>,
    private val rs: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        val msg = if (response.isSuccessful) {
            rs.value?.errMsg
        } else {
            RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.show(RcApplication.getInstance(), msg)
    }
}
