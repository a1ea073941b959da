/*
 * Posted to the main thread by postGroup. It shows a toast: the wf string when the HTTP response
 * failed, and otherwise the errMsg held in the holder's RequestRecord. It also rewrites the shared
 * ReadTracker.readCount.
 */
package app.room

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import okhttp3.ResponseBody
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

class GroupErrorToastRunnable(
    val response: Response<ResponseBody>,
    val holder: ValueHolder<RequestRecord?>
) : Runnable {

    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) holder.value?.errMsg else RcApplication.getStringRes(R.string.wf)
        )
    }
}
