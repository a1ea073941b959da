/*
 * Toast posted by the fallback fetch. When HTTP succeeded, it shows the RequestRecord's errMsg,
 * which the fetch fills from response_status for a nonzero code; otherwise it shows the wf string
 * resource. The holder is read when run executes, not when the runnable is built.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

internal class FallbackVipInfoToastRunnable(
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
