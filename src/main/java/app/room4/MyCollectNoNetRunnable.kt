/*
 * Runnable that toasts the a5n string; myCollectRoomHttp posts it when its request throws.
 */
package app.room4

import app.common.ReadTracker as ReadCounter
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

internal class MyCollectNoNetRunnable : Runnable {
    override fun run() {
        ReadCounter.nextReadTimestamp()
        ToastUtil.showToast(RcApplication.instance, RcApplication.getStringRes(R.string.a5n))
    }
}
