/*
 * Shows the R.string.ye toast when the plain recommend request throws. The record passed in is
 * ignored.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class PlainNoNetToastTask(
    @Suppress("UNUSED_PARAMETER") requestLog: RequestRecord
) : Runnable {

    override fun run() {
        ToastUtils.show(
            AppRuntime.getInstance(),
            AppRuntime.getStringById(R.string.ye)
        )
    }
}
