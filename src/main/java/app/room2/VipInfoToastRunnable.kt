/*
 * Toast for the main VIP info fetch. A successful HTTP reply shows the record's errMsg, taken from
 * response_status. A failed one shows the wf string resource.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class VipInfoToastRunnable(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>,
) : Runnable {
    override fun run() {
        // 更新读取计数
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            if (response.isSuccessful) {
                holder.value?.errMsg
            } else {
                RcApplication.getStringRes(R.string.wf)
            },
        )
    }
}
