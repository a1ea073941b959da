/*
 * Toasts the a5n string on the application context; quitRoomVipRequest posts it to the main thread
 * after a thrown failure.
 */
package app.room2

import app.common.RcApplication
import app.common.ReadTracker
import com.ysl.talk.R
import unnamed.ToastUtil

class QuitRoomVipNetErrorToast : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
