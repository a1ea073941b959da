/*
 * Shows the same no-network toast as NoNetworkToastRunnable when run, using the application
 * instance as context.
 */
package app.room4

import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class NoNetworkToastRunnable2 : Runnable {

    override fun run() {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringById(R.string.hel_no_net));
    }
}
