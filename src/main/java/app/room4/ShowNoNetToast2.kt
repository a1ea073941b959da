/*
 * Runnable that behaves the same as ShowNoNetToast, showing the a5n string in a toast.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class ShowNoNetToast2 : Runnable {
  override fun run() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
  }
}
