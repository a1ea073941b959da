/*
 * Shows the a5n string resource as a toast; it is posted to the main thread after a request
 * throws.
 */
package app.room4

import app.common.RcApplication
import unnamed.ToastUtil
import com.ysl.talk.R

class NoNetToastTask: Runnable {
    override fun run() {
        ToastUtil.show(
            RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n));
    } 
}
