/*
 * Shows a toast after a failed recommend request. If HTTP succeeded, it shows the server message
 * stored on the record; otherwise it shows R.string.rh.
 */
package unnamed

import com.ysl.talk.R
import retrofit2.Response
import app.runtime.AppRuntime
import java.util.concurrent.atomic.AtomicReference

/**
 * 请求错误提示任务
 * HTTP 失败或结果码为 34567 时显示 Toast 提示
 */
class EncryptedErrorToastTask(
    private val response: Response<*>,
    private val requestLog: AtomicReference<RequestRecord?>
) : Runnable {

    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            if (response.isSuccessful) requestLog.get()?.message
            else AppRuntime.getStringById(R.string.rh)
        )
    }
}
