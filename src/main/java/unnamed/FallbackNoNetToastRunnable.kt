/*
 * Runnable that shows a toast with the R.string.ye text from the app runtime when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime

class FallbackNoNetToastRunnable(recorder: RequestRecord) : Runnable {

    override fun run() {
        ToastUtils.show(AppRuntime.getInstance(), AppRuntime.getStringById(R.string.ye))
    }

}
