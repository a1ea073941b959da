/*
 * Shows a toast for a finished request on the main thread. It uses the server's errMsg when HTTP
 * succeeded, and a fixed failure string otherwise.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ValueHolder
import unnamed.ToastUtil

class MuteResponseToast(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.touchInt()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) holder.value?.errMsg else RcApplication.getStringRes(R.string.wf)
        )
    }
}
