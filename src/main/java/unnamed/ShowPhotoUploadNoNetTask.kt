/*
 * Runnable that shows a toast with the R.string.ye text when run.
 */
package unnamed

import com.ysl.talk.R
import app.runtime.AppRuntime as DN

class ShowPhotoUploadNoNetTask(requestLog: RequestRecord?) : Runnable {
    override fun run() {
        ToastUtils.show(DN.getInstance(), DN.getStringById(R.string.ye))
    }
}
