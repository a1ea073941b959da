/*
 * Main-thread runnable that toasts the string resource JoinMemberRequest returns as its catch-all
 * error; it is posted after a reported request failure.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

internal class NoNetworkToast : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
