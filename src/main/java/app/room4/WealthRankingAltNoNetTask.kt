/*
 * Runnable that fetchWealthRankingAlt posts after a request throws; it shows the a5n string
 * resource through ToastUtil.
 */
package app.room4

import app.common.ReadTracker
import app.common.RcApplication
import com.ysl.talk.R
import unnamed.ToastUtil

class WealthRankingAltNoNetTask : Runnable {

    override fun run() {
        ReadTracker.nextReadTimestamp()
        ToastUtil.show(
            RcApplication.getInstance(),
            RcApplication.getStringRes(R.string.a5n)
        )
    }
}
