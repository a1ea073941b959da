/*
 * Runnable that DelAnimRequest posts to the main thread after an exception, showing the string it
 * also returns in its Result.Error.
 */
package app.room

import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil
import com.ysl.talk.R

class DelAnimNoNetToast: Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }

}
