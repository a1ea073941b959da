/*
 * Runnable that toasts the a5n string with the application context, like ShowNoNetToast.
 */
package app.room2

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class ShowNoNetToastAlt : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.showToast(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
