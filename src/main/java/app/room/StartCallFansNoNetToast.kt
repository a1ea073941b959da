/*
 * Runnable that StartCallFans posts to the main thread after its request throws; it toasts the
 * R.string.a5n text.
 */
package app.room

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

internal class StartCallFansNoNetToast : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
