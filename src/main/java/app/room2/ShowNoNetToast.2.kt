/*
 * Runnable that shows the no-network string as a toast with the application instance.
 */
package app.room2

import com.ysl.talk.R
import app.common.ReadTracker as CHU
import app.common.RcApplication as DN
import unnamed.ToastUtil

class ShowNoNetToast : Runnable {

    override fun run() {
        CHU.readCount = (CHU.readCount / 13).inv()
        ToastUtil.show(DN.getInstance(), DN.getStringById(R.string.hel_no_net))
    }

}
