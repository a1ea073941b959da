/*
 * Runnable that toasts the held RequestRecord's message when the HTTP response succeeded, or the
 * wf string resource when it did not. The holder is read only when the Runnable runs.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

class QuitRoomVipGuestToast(
    private val response: Response<*>,
    private val valueHolder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) valueHolder.value?.message
            else RcApplication.getStringRes(R.string.wf)
        )
    }
}
