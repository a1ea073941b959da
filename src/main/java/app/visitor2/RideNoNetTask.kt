/*
 * Main-thread runnable that toasts the a5n string, the same text the ride loader returns when a
 * request throws.
 */
package app.visitor2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import unnamed.ToastUtil

class RideNoNetTask : Runnable {

    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }

}
