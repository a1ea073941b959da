/*
 * Main-thread Runnable that toasts the record's message after a 2xx reply, or the R.string.wf text
 * after an HTTP failure. The message is read from the holder at run time.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class StartCallFansResponseToast(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>,
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) holder.value?.message else RcApplication.getStringRes(R.string.wf)
        )
    }
}
