/*
 * Shows a short toast with the fixed no-network string from app resources, whenever it is run.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class NotifyUpdateNoNetToast : Runnable {
    override fun run() {
        ReadTracker.touchInt()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
