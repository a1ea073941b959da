/*
 * Posted by postRoom when its request throws. It toasts the a5n string and updates
 * ReadTracker.readCount.
 */
package app.room

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class RoomNoNetToastRunnable : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
