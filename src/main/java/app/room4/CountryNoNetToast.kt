package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

/**
 * Runnable for "no network" toast when country data fetch fails due to exception.
 */
class CountryNoNetToast : Runnable {
    /**
     * Shown when the request threw, for example with no network, rather than when it returned an
     * error.
     */
    override fun run() {
        ReadTracker.readCount = (ReadTracker.readCount / 13).inv()
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.a5n))
    }
}
