/*
 * Shows the R.string.ye toast after the encrypted recommend request throws. The record passed to
 * the constructor is never read.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

/**
 * 网络不可用提示任务
 * 请求抛出异常时显示 Toast 提示
 */
class EncryptedNoNetToastTask(
    @Suppress("UNUSED_PARAMETER") requestLog: RequestRecord
) : Runnable {

    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
