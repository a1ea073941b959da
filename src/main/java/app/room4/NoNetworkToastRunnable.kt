/*
 * Shows the no-network string as a toast when run; requestRoomPage posts it to the main thread
 * after a request throws.
 */
package app.room4

import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class NoNetworkToastRunnable : Runnable {

    override fun run() {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.hel_no_net));
    }
}
