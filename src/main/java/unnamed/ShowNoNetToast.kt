/*
 * A runnable that shows R.string.ye as a toast, the same string used for the -1 error result.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

internal class ShowNoNetToast(log: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
