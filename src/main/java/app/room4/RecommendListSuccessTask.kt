/*
 * A Runnable posted to the main thread that toasts a recommend-list outcome. For a 2xx response it
 * shows the record's httpMsg, and otherwise it shows R.string.wf.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import retrofit2.Response
import unnamed.RequestRecord
import unnamed.ToastUtil
import unnamed.ValueHolder

/**
 * 请求失败或返回特定结果码时的提示 Runnable
 */
class RecommendListSuccessTask(
    private val response: Response<*>,
    private val holder: ValueHolder<RequestRecord?>
) : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val app = RcApplication.getInstance()
        // httpMsg is set only for nonzero result codes, so the text can be null when the record is
        // absent.
        val text = if (response.isSuccessful) holder.value?.httpMsg else RcApplication.getStringRes(R.string.wf)
        ToastUtil.show(app, text)
    }
}
