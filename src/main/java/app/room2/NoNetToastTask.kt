/*
 * Runnable that shows the string resource a5n as a toast, using the application instance as
 * context.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import unnamed.ToastUtil

class NoNetToastTask : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n))
    }
}
