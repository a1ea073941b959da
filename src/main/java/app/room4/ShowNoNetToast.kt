/*
 * Runnable that toasts the a5n string. RankingPostCoroutine posts it to the main thread when a
 * request throws.
 */
package app.room4

import com.ysl.talk.R
import app.common.RcApplication
import app.common.ReadTracker
import unnamed.ToastUtil

class ShowNoNetToast : Runnable {
  override fun run() {
    ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
    ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
  }
}
