/*
 * Toasts the string resource used for thrown request errors; request posts it to the main thread
 * after reporting an exception.
 */
package app.room2

import app.common.ReadTracker
import app.common.RcApplication
import unnamed.ToastUtil
import com.ysl.talk.R

internal class ShowNoNetTask : Runnable {
  override fun run() {
    // updates the shared read counter
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ToastUtil.show(
      RcApplication.getInstance(),
      RcApplication.getStringRes(R.string.a5n)
    )
  }
}
