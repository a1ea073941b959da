/*
 * Shows one fixed string resource as a toast; it takes no input.
 */
package app.visitor2

import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class BadgeNoNetToast2 : Runnable {
    override fun run() {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
