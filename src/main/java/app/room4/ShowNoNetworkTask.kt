/*
 * Toasts the string that comes back with Error(-1), posted to the main thread after a request
 * throws.
 */
package app.room4

import com.ysl.talk.R
import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ToastUtil

internal class ShowNoNetworkTask : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
