/*
 * Runnable that toasts string resource a5n; addAnimRequest posts it whenever the request throws.
 */
package app.room

import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

internal class AddAnimNoNetRunnable : Runnable {
    override fun run() {
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
