/*
 * Runnable that countryAltRequest posts to the main thread when the request throws; it toasts the
 * string resource returned in that Error(-1, ...).
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class CountryAltNoNetToast : Runnable {
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
