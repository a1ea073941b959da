/*
 * Shows the no-network toast that postRoomSearch posts when the request throws.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import unnamed.ToastUtil

class ShowNoNetworkRunnable : Runnable {
    override fun run() {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
