/*
 * Runnable that shows a toast with the R.string.ye text; its constructor argument is unused.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime as DN

class ContentNoNetTask(log: RequestRecord?) : Runnable {
    override fun run() {
        ToastUtils.showToast(DN.getInstance(), DN.getStringById(R.string.ye))
    }
}
