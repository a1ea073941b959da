/*
 * Runnable that CancelFansRequest posts to the main thread to show a toast after a failed or
 * flagged cancel-fans call.
 */
package app.room

import app.common.RcApplication
import app.common.ReadTracker
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder
import com.ysl.talk.R
import okhttp3.ResponseBody
import retrofit2.Response

class CancelFansErrorToast(
    private val response: Response<ResponseBody>,
    val record: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful)
                record.value?.httpMsg
            else
                RcApplication.getStringRes(R.string.wf)
        )
    }

}
