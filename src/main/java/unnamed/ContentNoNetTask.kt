/*
 * Runnable showing an R.string.ye toast; announceNetworkCall posts it when its call throws.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class ContentNoNetTask(requestLog: RequestRecord) : Runnable {
    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }
}
