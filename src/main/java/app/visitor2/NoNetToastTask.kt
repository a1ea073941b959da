/*
 * Runnable that shows the a5n string as a toast through ToastUtil, using the application instance;
 * postRequestTask posts it to the main thread after a thrown request error.
 */
package app.visitor2

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class NoNetToastTask : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        val application = RcApplication.getInstance()
        ToastUtil.show(application, RcApplication.getStringRes(R.string.a5n))
    }
}
