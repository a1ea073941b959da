/*
 * Runnable posted to the main thread after a request throws. It shows the a5n string as a toast.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class ShowNoNetErrorTask : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
