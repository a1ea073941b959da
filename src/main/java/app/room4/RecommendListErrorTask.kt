/*
 * Shows the R.string.a5n toast with the application context. recommendListNetworkCall posts it
 * when its request throws.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

/**
 * 错误回调 Runnable
 */
class RecommendListErrorTask : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
