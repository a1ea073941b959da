/*
 * Runnable posted to the main thread after a request throws; it shows the app's generic failure
 * string as a toast.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class FailureNotifier : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            (RcApplication.getInstance()),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
