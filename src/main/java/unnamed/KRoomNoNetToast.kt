/*
 * A Runnable that shows the R.string.ye text through ToastUtils when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class KRoomNoNetToast(log: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
