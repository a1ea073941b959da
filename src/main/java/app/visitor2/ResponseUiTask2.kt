/*
 * Runnable that postRequestTask2 posts to the main thread to toast a failure. It shows the
 * record's errMsg when the HTTP status succeeded and the wf string when it did not.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class ResponseUiTask2(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val application = RcApplication.getInstance()
        val message: String?
        if (response.isSuccessful()) {
            // The record is taken from the holder at run time. If none was attached, a null
            // message goes to ToastUtil.
            val tag: RequestRecord? = holder.value
            message = tag?.errMsg
        } else {
            message = RcApplication.getStringRes(R.string.wf)
        }
        ToastUtil.show(application, message)
    }

}
