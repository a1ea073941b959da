/*
 * Posted by postGroup after its request throws. It shows the a5n string as a toast and updates
 * ReadTracker.readCount.
 */
package app.room

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class GroupNoNetToastRunnable : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
