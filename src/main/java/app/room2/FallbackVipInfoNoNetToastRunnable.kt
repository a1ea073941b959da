/*
 * Shows the a5n string resource as a toast through ToastUtil with the application instance; the
 * fetch functions post it from their catch blocks after reporting the failed record.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

internal class FallbackVipInfoNoNetToastRunnable : Runnable {
    override fun run() {
        // 更新读取计数
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n),
        )
    }
}
